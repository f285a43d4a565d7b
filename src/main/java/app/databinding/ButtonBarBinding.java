/*
 * Base binding for a layout with a positive button, a negative button and a message text. It
 * carries a bindable TitleInputViewModel that a concrete subclass applies to those views through
 * setModel.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.TitleInputViewModel;

public abstract class ButtonBarBinding extends ViewDataBinding {

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView messageText;

    @Bindable
    public TitleInputViewModel model;

    public ButtonBarBinding(final Object _bindingComponent, final View _root, final Button positiveButton, final Button negativeButton, final TextView messageText) {
        // The third argument tells ViewDataBinding to reserve four observable slots for the
        // subclass's registrations.
        super(_bindingComponent, _root, 4);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
    }

    public abstract void setModel(@Nullable final TitleInputViewModel model);
}
