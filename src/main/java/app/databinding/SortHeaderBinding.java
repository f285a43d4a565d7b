/*
 * Binds a list header: a count line in firstTextView and a sort line in secondTextView. The sort
 * line's text names the current sort order, and clicking it posts a message event. Inputs are the
 * count, the HeaderSortOrderViewModel item and its sort-order LiveData, each with its own dirty
 * bit. During a pass, executeBindings sets extra bits in a local copy to record whether the count
 * is null and whether a sort is present, and later steps branch on those bits. One
 * SortClickListener is created lazily and repointed at each new view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.TextViewBindings;
import binding.ViewBindings;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.SortOrder;
import app.viewmodel2.HeaderSortOrderViewModel;

public final class SortHeaderBinding extends CounterTextBinding {

    /**
     * Input bits: 1 is the sort-order LiveData, 2 the count, 4 the item and 8 a full invalidation.
     * Bits 16 to 128 are set only in the local copy during a pass.
     */
    public long dirtyFlags;

    /**
     * Reused across passes; stays null until a pass sees a non-null view model.
     */
    public SortClickListener clickListener;

    public SortHeaderBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SortHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer count = this.count;
        HeaderSortOrderViewModel viewModel = this.item;
        boolean count_null;
        // Mask 10 is count or full invalidation. Bit 32 marks a null count and bit 16 a non-null
        // one.
        if ((10 & flags) != 0) {
            count_null = count == null;
            if ((flags & 10) != 0) {
                if (count_null) {
                    flags |= 32;
                } else {
                    flags |= 16;
                }
            }
        } else {
            count_null = false;
        }
        SortOrder sort;
        boolean hasSort;
        SortClickListener listener;
        // Mask 13 is sort LiveData, item or full invalidation. Bit 128 marks a present sort and
        // bit 64 an absent one.
        if ((13 & flags) != 0) {
            LiveData<SortOrder> sortOrder = viewModel != null ? viewModel.getSortOrderView() : null;
            // Observes the sort order under local id 0, so a new value sets bit 1.
            updateLiveDataRegistration(0, sortOrder);
            sort = sortOrder != null ? sortOrder.getValue() : null;
            hasSort = sort != null;
            if ((flags & 13) != 0) {
                if (hasSort) {
                    flags |= 128;
                } else {
                    flags |= 64;
                }
            }
            // The listener is handled only under mask 12 (item or invalidation), so a sort change
            // alone keeps it. A null view model gives a null listener, which clears the click.
            if ((flags & 12) != 0 && viewModel != null) {
                listener = this.clickListener;
                if (listener == null) {
                    listener = new SortClickListener();
                    this.clickListener = listener;
                }
                listener.viewModel = viewModel;
            } else {
                listener = null;
            }
        } else {
            hasSort = false;
            listener = null;
            sort = null;
        }
        String sortTitle;
        // Bit 128 guarantees a non-null sort here, so the 0 fallback never reaches getString.
        if ((flags & 128) != 0) {
            int titleResId = sort != null ? sort.getTitleResId() : 0;
            sortTitle = getRoot().getContext().getString(titleResId);
        } else {
            sortTitle = null;
        }
        // Example: a count of 5 formats items_count with 5. A null count is replaced below by the
        // same format with 0, so the line never shows a missing number.
        String countText = ((16 & flags) != 0)
                ? String.format(this.firstTextView.getResources().getString(R.string.items_count), new Object[]{count})
                : null;
        if ((10 & flags) != 0) {
            if (count_null) {
                countText = String.format(this.firstTextView.getResources().getString(R.string.items_count), new Object[]{0});
            }
        } else {
            countText = null;
        }
        // With a sort the line shows the sort's title; without one the text is blank.
        String resetText = ((13 & flags) != 0) ? (hasSort ? sortTitle : "") : null;
        if ((10 & flags) != 0) {
            TextViewBindingAdapter.setText(firstTextView, countText);
        }
        if ((12 & flags) != 0) {
            ViewBindings.setOnClick(secondTextView, listener);
        }
        if ((13 & flags) != 0) {
            TextViewBindingAdapter.setText(secondTextView, resetText);
        }
        if ((8 & flags) != 0) {
            // Uses the ic_sort dimension and is applied only on a full invalidation.
            TextViewBindings.setResizeDrawableSize(secondTextView, secondTextView.getResources().getDimension(R.dimen.ic_sort));
        }
    }

    @Override
    public final void setItem(@Nullable HeaderSortOrderViewModel viewModel) {
        this.item = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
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
            // Bit 8 alone matches every mask in executeBindings.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the sort-order LiveData, is registered, and only fieldId 0 counts as a
        // change.
        switch (localFieldId) {
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Id 7 sets the count and 57 the view model; any other id returns false.
        if (7 == variableId) {
            setCount((Integer) value);
        } else if (57 != variableId) {
            return false;
        } else {
            setItem((HeaderSortOrderViewModel) value);
        }
        return true;
    }

    /**
     * Posts a Unit event to the view model's message events on each click. viewModel must be set
     * first; executeBindings sets it before installing the listener.
     */
    public static final class SortClickListener implements View.OnClickListener {

        public HeaderSortOrderViewModel viewModel;

        @Override
        public final void onClick(View view) {
            HeaderSortOrderViewModel viewModel = this.viewModel;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "v");
            viewModel.getMessageEventsView().setValue(new Event<>(kotlin.Unit.INSTANCE));
        }
    }

    @Nullable
    public Integer getCount() {
        return count;
    }
}
