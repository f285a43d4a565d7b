/*
 * Base binding with no view fields and a single bindable AlbumViewModel2 slot; subclasses
 * implement setViewModel, and getViewModel returns the field, which is null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.AlbumViewModel2;

public abstract class ItemValueBinding extends ViewDataBinding {
  @Bindable
  public AlbumViewModel2 mViewModel;

  public ItemValueBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setViewModel(@Nullable AlbumViewModel2 viewModel);

    @Nullable
    public AlbumViewModel2 getViewModel() {
        return mViewModel;
    }
}
