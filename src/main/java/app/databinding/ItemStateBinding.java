/*
 * Base binding with no view fields, only a bindable ItemArtistViewModel stored in itemState;
 * subclasses implement setViewModel, which takes the same type.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemArtistViewModel;

public abstract class ItemStateBinding extends ViewDataBinding {
  @Bindable
  public ItemArtistViewModel itemState;

  public ItemStateBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setViewModel(@Nullable ItemArtistViewModel viewModel);
}
