/*
 * Minimal binding with no view fields and no observable slots. It carries only a playlist view
 * model, set through the subclass's setDataModel and returned by getDataModel from mDataModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistViewModel;

public abstract class ViewModelOneBinding extends ViewDataBinding {
  @Bindable
  public PlaylistViewModel mDataModel;

  public ViewModelOneBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setDataModel(@Nullable PlaylistViewModel dataModel);

    @Nullable
    public PlaylistViewModel getDataModel() {
        return mDataModel;
    }
}
