/*
 * Base binding for a layout with one bindable ItemPlaylistViewModel and no exposed views or
 * observed fields; subclasses implement setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemPlaylistViewModel;

public abstract class SingleObjectBinding extends ViewDataBinding {

  @Bindable
  public ItemPlaylistViewModel mModel;

  public SingleObjectBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setModel(@Nullable ItemPlaylistViewModel model);
}
