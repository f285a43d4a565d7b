/*
 * Base binding for a layout with one bindable ItemMusicViewModel and no exposed views or observed
 * fields; subclasses implement setModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemMusicViewModel;

public abstract class SingleValueBinding extends ViewDataBinding {

  @Bindable
  public ItemMusicViewModel mModel;

  public SingleValueBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setModel(@Nullable ItemMusicViewModel model);
}
