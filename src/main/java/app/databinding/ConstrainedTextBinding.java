/*
 * Abstract binding for a constraint layout that wraps one text view, carrying a bindable action
 * view model and a text string. No setters are declared, so the two bindable fields are read and
 * written directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BaseActionViewModel;

public abstract class ConstrainedTextBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView textView;

    @Bindable
    public BaseActionViewModel viewModel;
    @Bindable
    public String text;

    public ConstrainedTextBinding(Object _ui, View _root, ConstraintLayout constraintLayout, TextView textView) {
        // Zero observed local field slots are reserved, so nothing here is tracked for changes.
        super(_ui, _root, 0);

        this.layout = constraintLayout;


        this.textView = textView;
    }



}
