package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel;

/**
 * Binding for the in-store play usage screen: title, play count, duration and usage text.
 */
public abstract class InStorePlayUsingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TextView playCountText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final AppCompatTextView usageText;

  @Bindable
  public InStorePlayUsingViewModel mViewModel;

  public InStorePlayUsingBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, TextView playCountText, TextView durationText,
      AppCompatTextView usageText) {
    // Zero observable fields; the texts update only when the view model is set again.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.playCountText = playCountText;
    this.durationText = durationText;
    this.usageText = usageText;
  }

  /**
   * Null is allowed.
   */
  public abstract void setViewModel(@Nullable InStorePlayUsingViewModel viewModel);
}
