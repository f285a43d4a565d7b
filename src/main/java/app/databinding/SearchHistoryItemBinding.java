/*
 * Binds a search-history row: the label shows the entry's search text, a click on the row posts
 * the entry to the view model's history results, and a click on the image button posts it to the
 * history details. Both click listeners share this class's onClick and are told apart by the
 * callback id given when each was created. Setters mark dirty bits and request a rebind, and
 * executeBindings applies them after taking and clearing the bits under the lock.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.model.SearchItemHistory;
import jp.alvono.recmusic.ui.viewmodel.SearchItemHistoryViewModel;
import callback.ClickCallback;
import kotlin.jvm.internal.Intrinsics;

public final class SearchHistoryItemBinding extends SearchHistoryItemBindingBase implements ClickCallback.ClickHandler {

    // Callback id 1 is the row, id 2 the image button.
    @Override
    public final void onClick(int i, View v) {
        switch (i) {
            case 1:
                // Item and view model are read at click time, so bit 2 needs no rebind work; with
                // no view model the click is dropped.
                SearchItemHistory itemHistory = this.item;
                SearchItemHistoryViewModel viewModel = this.viewModel;
                if ((viewModel != null ? 1 : 0) != 0) {
                    viewModel.getClass();
                    Intrinsics.checkNotNullParameter(v, "v");
                    // A null view or entry throws before any event is posted.
                    Intrinsics.checkNotNullParameter(itemHistory, "itemHistory");
                    viewModel.getHistoryResults().setValue(new Event<>(itemHistory));
                    return;
                }
                return;
            case 2:
                SearchItemHistory itemHistory2 = this.item;
                SearchItemHistoryViewModel viewModel2 = this.viewModel;
                if ((viewModel2 != null ? 1 : 0) != 0) {
                    viewModel2.getClass();
                    Intrinsics.checkNotNullParameter(v, "v");
                    Intrinsics.checkNotNullParameter(itemHistory2, "itemHistory");
                    // Unlike case 1, this posts to getHistoryDetails, so the button and the row
                    // lead to different observers.
                    viewModel2.getHistoryDetails().setValue(new Event<>(itemHistory2));
                    return;
                }
                return;
            default:
                return;
        }
    }

    @NonNull
    public final ConstraintLayout container;
    @Nullable
    public final ClickCallback deleteClickListener;
    // Pending rebind bits: 1 itemHistory, 2 viewModel, 4 everything.
    public long dirtyFlags = -1;

    @Nullable
    public final ClickCallback historyClickListener;

    public SearchHistoryItemBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, null));
    }

    // Receives the views found by mapBindings, indexed as in the layout.
    private SearchHistoryItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 0 is the root container, 1 the image button and 2 the label.
        super(bindingComponent, view, (ImageButton) bindings[1], (TextView) bindings[2]);
        this.deleteButton.setTag((Object) null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);
        this.label.setTag((Object) null);
        setRootTag(view);
        this.historyClickListener = new ClickCallback(this, 1);
        this.deleteClickListener = new ClickCallback(this, 2);
        // Flags become 4, which the text mask 5 also covers, so the first pass sets the label and
        // attaches both listeners.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String searchText;
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchItemHistory itemHistory = this.item;
        if ((5 & dirtyFlags2) != 0) {
            // A null entry leaves searchText null, which the adapter shows as empty text.
            searchText = itemHistory != null ? itemHistory.getSearchText() : null;
        } else {
            searchText = null;
        }
        // Listeners are attached only on a full refresh; setItemHistory alone gives flags 1, and 1
        // & 4 = 0.
        if ((dirtyFlags2 & 4) != 0) {
            ViewBindings.setOnClick(this.deleteButton, this.deleteClickListener);
            ViewBindings.setOnClick(this.container, this.historyClickListener);
        }
        if ((dirtyFlags2 & 5) != 0) {
            TextViewBindingAdapter.setText(this.label, searchText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 31 is the itemHistory variable id and 57 the viewModel id; any other id returns false.
        if (31 == variableId) {
            setItemHistory((SearchItemHistory) value);
            return true;
        } else if (57 != variableId) {
            return false;
        } else {
            setViewModel((SearchItemHistoryViewModel) value);
            return true;
        }
    }

    @Override
    public final void setItemHistory(@Nullable SearchItemHistory searchItemHistory) {
        this.item = searchItemHistory;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(31);
        // notifyPropertyChanged tells observers of this binding about id 31 before the rebind is
        // scheduled.
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable SearchItemHistoryViewModel searchItemHistoryViewModel) {
        // Bit 2 is set but no mask in executeBindings includes it, so changing the view model
        // repaints nothing.
        this.viewModel = searchItemHistoryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Nullable
    public SearchItemHistoryViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public SearchItemHistory getItemHistory() {
        return item;
    }
}
