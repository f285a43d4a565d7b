/*
 * Holds the root constraint layout and a text view for a footer, bound to a count, a result
 * category and the footer view model. A subclass implements all three setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.FooterResultMoreViewModel;

public abstract class FooterMoreBinding extends ViewDataBinding  {

    @Bindable
    public Integer count;
    /**
     * This field has the same type as the parameter of setContentType, not of a setter named after
     * the field.
     */
    @Bindable
    public FooterResultMoreViewModel.ResultCategory item;
    @Bindable
    public FooterResultMoreViewModel viewModel;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView textView;

    public FooterMoreBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, TextView textView) {
        // One observable field slot is reserved, so the subclass can track one observable value
        // for rebinding.
        super(bindingComponent, root, 1);
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    public abstract void setContentType(@Nullable FooterResultMoreViewModel.ResultCategory item);

    public abstract void setCount(@Nullable Integer count);

    public abstract void setViewModel(@Nullable FooterResultMoreViewModel viewModel);
}
