/*
 * Declares a search history row binding: a label TextView and a delete ImageButton, plus a
 * SearchItemHistory item and its view model as bindable values, whose setters subclasses
 * implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.SearchItemHistory;
import jp.alvono.recmusic.ui.viewmodel.SearchItemHistoryViewModel;

public abstract class SearchHistoryItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageButton deleteButton;
    @Bindable
    public SearchItemHistoryViewModel viewModel;
    @Bindable
    public SearchItemHistory item;
    @NonNull
    public final TextView label;

    public SearchHistoryItemBindingBase(Object _bindingComponent, View _root, ImageButton deleteButton, TextView label) {
        // No observable local fields are reserved, and subclasses must pass deleteButton before
        // label.
        super(_bindingComponent, _root, 0);
        this.deleteButton = deleteButton;
        this.label = label;
    }

    public abstract void setViewModel(@Nullable SearchItemHistoryViewModel viewModel);

    public abstract void setItemHistory(@Nullable SearchItemHistory item);
}
