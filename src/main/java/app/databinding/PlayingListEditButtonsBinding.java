/*
 * Base binding for two groups of edit buttons, left and right ConstraintLayouts, with a bindable
 * PlayingListEditButtonsViewModel; subclasses implement setButtonsViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.PlayingListEditButtonsViewModel;

public abstract class PlayingListEditButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout leftButtons;

  @NonNull
  public final ConstraintLayout rightButtons;

  @Bindable
  public PlayingListEditButtonsViewModel viewModel;

  public PlayingListEditButtonsBinding(Object _bindingComponent, View _root,
      ConstraintLayout leftButtons, ConstraintLayout rightButtons) {
    super(_bindingComponent, _root, 0);
    this.leftButtons = leftButtons;
    this.rightButtons = rightButtons;
  }

  /**
   * The parameter is named buttonsViewModel while the field is viewModel; which one it fills is
   * left to the subclass.
   */
  public abstract void setButtonsViewModel(@Nullable PlayingListEditButtonsViewModel buttonsViewModel);
}
