/*
 * Abstract binding for an in-store play check row with left, right and action text views and a
 * bindable InStorePlayCheckViewModel that subclasses apply in setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.InStorePlayCheckViewModel;

public abstract class InStorePlayCheckBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView leftText;
    @NonNull
    public final TextView rightText;
    @NonNull
    public final AppCompatTextView actionText;
    @Bindable
    public InStorePlayCheckViewModel viewModel;

    public InStorePlayCheckBinding(Object bindingComponent, View root, AppCompatTextView titleText, TextView messageText, AppCompatTextView actionText) {
        // No observable local-field slots are reserved.
        super(bindingComponent, root, 0);
        // The titleText and messageText arguments are stored as leftText and rightText.
        this.leftText = titleText;
        this.rightText = messageText;
        this.actionText = actionText;
    }

    public abstract void setViewModel(@Nullable InStorePlayCheckViewModel viewModel);
}
