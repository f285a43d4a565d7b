/*
 * Base binding for an in-store usage panel with four text views and a bindable
 * InStorePlayUsingViewModel slot; subclasses implement setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel;

public abstract class InStorePlayUsingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView usingText;

  @NonNull
  public final TextView mboundView2;

  @NonNull
  public final TextView mboundView1;

  @NonNull
  public final AppCompatTextView mboundView3;

  @Bindable
  public InStorePlayUsingViewModel mVm;

  public InStorePlayUsingBinding(Object _bindingComponent, View _root,
      AppCompatTextView titleText, TextView playCountText, TextView durationText,
      AppCompatTextView usageText) {
    super(_bindingComponent, _root, 0);
    // Each field takes the parameter in its own position, whatever the names say: the first text
    // view goes to usingText, the second to mboundView2, the third to mboundView1 and the fourth
    // to mboundView3.
    this.usingText = titleText;
    this.mboundView2 = playCountText;
    this.mboundView1 = durationText;
    this.mboundView3 = usageText;
  }

  public abstract void setViewModel(@Nullable InStorePlayUsingViewModel viewModel);
}
