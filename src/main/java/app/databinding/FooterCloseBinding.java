/*
 * Abstract binding that pairs a recycler view and a text view with a footer-close view model.
 * Subclasses supply the setter and closeFooter, and getViewModel returns the current field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel;

public abstract class FooterCloseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView textView;

    @Bindable
    public FooterCloseViewModel viewModel;

    public FooterCloseBinding(Object _ui, View _root, RecyclerView recyclerView, TextView textView) {
        super(_ui, _root, 0);

        this.recyclerView = recyclerView;


        this.textView = textView;
    }



    public abstract void setViewModel(@Nullable FooterCloseViewModel viewModel); // setter method
    /**
     * A parameterless action whose effect is left entirely to the subclass implementation.
     */
    public abstract void closeFooter();

    @Nullable
    public FooterCloseViewModel getViewModel() {
        // Returns the field as stored, so it is null until a view model has been assigned.
        return viewModel;
    }
}
