/*
 * Base binding for a control row with a play ImageButton, an action Button, a label TextView and a
 * bindable TitleDialogViewModel; subclasses implement setControls.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.TitleDialogViewModel;

public abstract class PlayerControlsBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView labelText;

  @Bindable
  public TitleDialogViewModel controls;

  public PlayerControlsBinding2(Object _bindingComponent, View _root,
      ImageButton playButton, Button actionButton, TextView labelText) {
    // Four observable field slots are reserved, so a subclass may watch up to four observable
    // sources.
    super(_bindingComponent, _root, 4);
    this.playButton = playButton;
    this.actionButton = actionButton;
    this.labelText = labelText;
  }

  public abstract void setControls(@Nullable TitleDialogViewModel controls);
}
