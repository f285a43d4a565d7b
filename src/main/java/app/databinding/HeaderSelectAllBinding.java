/*
 * Abstract data-binding contract for a header layout holding one select-all icon and a bindable
 * view model; subclasses implement setViewModel and the rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel;

public abstract class HeaderSelectAllBinding extends ViewDataBinding {
  @NonNull
  public final ImageView selectAllIcon;

  @Bindable
  public HeaderSelectAllViewModel viewModel;

  public HeaderSelectAllBinding(Object _bindingComponent, View _root, ImageView selectAllIcon) {
    // The third argument 1 tells ViewDataBinding how many observable fields this binding can
    // register listeners for.
    super(_bindingComponent, _root, 1);
    this.selectAllIcon = selectAllIcon;
  }

  public abstract void setViewModel(@Nullable HeaderSelectAllViewModel viewModel);
}
