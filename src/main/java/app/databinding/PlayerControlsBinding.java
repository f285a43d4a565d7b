/*
 * Holds two image buttons and a label bound to a TitleHeaderViewModel, which is passed through the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.TitleHeaderViewModel;

public abstract class PlayerControlsBinding extends ViewDataBinding {

    /**
     * Bindable model, null until a value is stored.
     */
    @Bindable public TitleHeaderViewModel viewModel;


    @NonNull public final ImageButton buttonOne;
    @NonNull public final ImageButton buttonTwo;
    @NonNull public final TextView labelText;


    public PlayerControlsBinding(Object bindingComponent, View view,
                                  ImageButton buttonOne,
                                  ImageButton buttonTwo,
                                  TextView labelText) {

        // The base binding reserves four observable slots, one more than the number of views held
        // here, for this layout's change tracking.
        super(bindingComponent, view, 4);

        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.labelText = labelText;

    }

    public abstract void setViewModel(@Nullable TitleHeaderViewModel viewModel);
}
