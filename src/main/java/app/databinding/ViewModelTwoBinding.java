/*
 * Minimal binding with no view fields and no observable slots. The playlist item view model lives
 * in the field dataModel, is set through the subclass's setViewModel and is read back by
 * getViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistItemViewModel;

public abstract class ViewModelTwoBinding extends ViewDataBinding {
  @Bindable
  public PlaylistItemViewModel dataModel;

  public ViewModelTwoBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setViewModel(@Nullable PlaylistItemViewModel dataModel);

    @Nullable
    public PlaylistItemViewModel getViewModel() {
        return dataModel;
    }
}
