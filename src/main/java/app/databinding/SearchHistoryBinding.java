/*
 * Holds a history screen's views: a divider, a NestedScrollView, a RecyclerView, an empty-state
 * text and a clear text. It has one bindable model and reserves two observable field slots for a
 * subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SearchHistoryBinding extends androidx.databinding.ViewDataBinding {

    public SearchHistoryBinding(Object _bindingComponent, View _root,
                                android.view.View divider, androidx.core.widget.NestedScrollView scroll, androidx.recyclerview.widget.RecyclerView historyList,
                                android.widget.TextView emptyText, android.widget.TextView clearButton) {
        super(_bindingComponent, _root, 2);
        this.divider = divider;
        this.scroll = scroll;
        this.historyList = historyList;
        // The emptyText and clearButton arguments are stored as tvEmptyText and tvHeaderClear.
        this.tvEmptyText = emptyText;
        this.tvHeaderClear = clearButton;
    }

    public abstract void setViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel viewModel);

    /**
     * getViewModel reads this field, so it matches the setter only if the subclass writes here.
     */
    @Bindable public jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel mViewModel;
    @NonNull
    public final android.view.View divider;

    @NonNull
    public final androidx.core.widget.NestedScrollView scroll;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyList;

    @NonNull
    public final android.widget.TextView tvEmptyText;

    @NonNull
    public final android.widget.TextView tvHeaderClear;

    @Nullable
    public jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel getViewModel() {
        // Returns null until a model has been stored in mViewModel.
        return mViewModel;
    }
}
