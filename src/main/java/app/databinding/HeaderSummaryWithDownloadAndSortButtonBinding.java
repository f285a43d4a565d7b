/*
 * Binds a header row to a HeaderSortOrderViewModel item and an Integer count. textOne shows the
 * count through the musics_count format string, and textThree shows the title resource of the
 * item's sort order LiveData. textTwo and textThree get click handlers that post a Unit event to
 * the item's navigation or message events. Setters and the LiveData observer only OR bits into
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits and
 * touches only the views whose inputs changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.SortOrder;
import app.viewmodel2.HeaderSortOrderViewModel;
import kotlin.Unit;
import binding.TextViewBindings;
import binding.ViewBindings;

public final class HeaderSummaryWithDownloadAndSortButtonBinding extends StatusTextBinding {
    /**
     * Maps the view_border id to slot 4 of the five-slot array that mapBindings fills; no field
     * keeps that view.
     */
    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on the first item or full-rebind pass with a non-null item, then reused; each such
     * pass points its value at the current item.
     */
    public SortClickHandler sortClickHandler;
    /**
     * Follows the same reuse rule as sortClickHandler, but is attached to textTwo while
     * sortClickHandler goes on textThree.
     */
    public CountClickHandler countClickHandler;
    // Bit 0: sortOrderView, bit 1: count, bit 2: item, bit 3: full rebind.
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.view_border, 4);
    }

    public HeaderSummaryWithDownloadAndSortButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 holds the root ConstraintLayout, slots 1 to 3 the three TextViews handed to the
        // superclass, and slot 4 the view_border view from viewIdMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private HeaderSummaryWithDownloadAndSortButtonBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs: the full-rebind flag 8 lies in every mask executeBindings
            // tests (0xa, 0xd, 0xc, 8), so every view is refreshed.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 7 is the count and 57 the item; any other id stores nothing and returns false.
        if (7 == variableId) {
            setCount((Integer) variable);
            return true;
        } else if (57 != variableId) {
            return false;
        } else {
            setItem((HeaderSortOrderViewModel) variable);
            return true;
        }
    }

    @Override
    public final void setItem(@Nullable HeaderSortOrderViewModel Item) {
        // Flag 4 makes the next pass re-read and re-register the sort order LiveData and rewire
        // both click handlers, leaving the count text alone.
        this.item = Item;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the sort order LiveData registered in executeBindings, is the only observed
        // field; other slots report no change.
        switch (localFieldId) {
            case 0:
                return onChangeItemSortOrderView((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirty;
        // Reading and clearing under the lock means a change marked while this pass runs sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Integer count = this.count;
        HeaderSortOrderViewModel item = this.item;
        // 0xa is count (2) or full rebind (8). For example, setCount(12) alone gives dirty 2,
        // which sets 0x40 and formats textOne with 12, while dirty & 0xd is 0, so the sort views
        // are left alone.
        long countDirty = dirty & 0xaL;
        boolean countNull;
        if (countDirty != 0L) {
            countNull = count == null;
            if (countDirty != 0L) {
                if (countNull) {
                    dirty |= 0x80L;
                } else {
                    dirty |= 0x40L;
                }
            }
        } else {
            countNull = false;
        }
        // 0xd is sort order LiveData (1), item (4) or full rebind (8); 0x20 or 0x10 then records
        // whether the LiveData holds a sort order.
        long sortOrderDirty = dirty & 0xdL;
        SortOrder sortOrder;
        boolean hasSortOrder;
        CountClickHandler countClickHandler;
        SortClickHandler sortClickHandler;
        if (sortOrderDirty != 0L) {
            LiveData sortOrderView;
            if (item != null) {
                sortOrderView = item.getSortOrderView();
            } else {
                sortOrderView = null;
            }
            // Re-registering on each pass keeps the observer on the current item's LiveData; with
            // a null item, slot 0 gets null and the earlier LiveData is no longer observed.
            updateLiveDataRegistration(0, sortOrderView);
            if (sortOrderView != null) {
                sortOrder = (SortOrder) sortOrderView.getValue();
            } else {
                sortOrder = null;
            }
            hasSortOrder = sortOrder != null;
            if (sortOrderDirty != 0L) {
                if (hasSortOrder) {
                    dirty |= 0x20L;
                } else {
                    dirty |= 0x10L;
                }
            }
            // A pass caused only by the LiveData (flag 1) leaves both handlers null here, but the
            // listener step below is skipped for it too.
            if ((dirty & 0xcL) != 0L && item != null) {
                countClickHandler = this.countClickHandler;
                if (countClickHandler == null) {
                    countClickHandler = new CountClickHandler();
                    this.countClickHandler = countClickHandler;
                }
                countClickHandler.value = item;
                sortClickHandler = this.sortClickHandler;
                if (sortClickHandler == null) {
                    sortClickHandler = new SortClickHandler();
                    this.sortClickHandler = sortClickHandler;
                }
                sortClickHandler.value = item;
            } else {
                countClickHandler = null;
                sortClickHandler = null;
            }
        } else {
            hasSortOrder = false;
            sortOrder = null;
            countClickHandler = null;
            sortClickHandler = null;
        }
        String sortTitle;
        if ((dirty & 0x20L) != 0L) {
            // Only reached when 0x20 was set, that is, when the sort order is non-null, so the
            // resource id comes from getTitleResId.
            int titleResId = sortOrder != null ? sortOrder.getTitleResId() : 0;
            sortTitle = getRoot().getContext().getString(titleResId);
        } else {
            sortTitle = null;
        }
        String countFormatted = (0x40L & dirty) != 0L
                ? String.format(this.textOne.getResources().getString(R.string.musics_count), count) : null;
        long sortTextDirty = dirty & 0xdL;
        if (sortTextDirty != 0L) {
            // An absent sort order clears textThree to an empty string rather than leaving the
            // previous title.
            if (!hasSortOrder) {
                sortTitle = "";
            }
        } else {
            sortTitle = null;
        }
        long countTextDirty = dirty & 0xaL;
        // A null count shows musics_count formatted with 0 rather than passing null to
        // String.format.
        String countString = countTextDirty != 0L
                ? countNull ? String.format(this.textOne.getResources().getString(R.string.musics_count), Integer.valueOf(0)) : countFormatted
                : null;
        if (countTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.textOne, countString);
        }
        if ((dirty & 0xcL) != 0L) {
            ViewBindings.setOnClick(this.textTwo, countClickHandler);
            ViewBindings.setOnClick(this.textThree, sortClickHandler);
        }
        // The drawable sizes depend only on dimension resources, so they are applied once per full
        // rebind.
        if ((dirty & 8L) != 0L) {
            TextViewBindings.setResizeDrawableSize(this.textTwo, this.textTwo.getResources().getDimension(R.dimen.ic_base_size));
            TextViewBindings.setResizeDrawableSize(this.textThree, this.textThree.getResources().getDimension(R.dimen.ic_sort));
        }
        if (sortTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.textThree, sortTitle);
        }
    }

    private boolean onChangeItemSortOrderView(LiveData<SortOrder> ItemSortOrderView, int fieldId) {
        // Only the whole-value change (fieldId 0) marks flag 1; returning true has ViewDataBinding
        // schedule a rebind that refreshes only the sort title.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setCount(@Nullable Integer Count) {
        // Flag 2 limits the next pass to textOne; the item, the LiveData and the handlers are left
        // as they were.
        this.count = Count;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Each tap on textThree posts a new Unit Event to the message events of the item that
     * executeBindings last stored in value.
     */
    public static final class SortClickHandler implements View.OnClickListener {
        public HeaderSortOrderViewModel value;

        @Override // android.view.View.OnClickListener
        public final void onClick(View arg0) {
            HeaderSortOrderViewModel value = this.value;
            value.getMessageEventsView().setValue(new Event<>(Unit.INSTANCE));
        }
    }

    /**
     * Attached to textTwo; each tap posts a new Unit Event to the stored item's navigation events.
     */
    public static final class CountClickHandler implements View.OnClickListener {
        public HeaderSortOrderViewModel value;

        @Override // android.view.View.OnClickListener
        public final void onClick(View arg0) {
            HeaderSortOrderViewModel value = this.value;
            value.getNavigationEventsView().setValue(new Event<>(Unit.INSTANCE));
        }
    }

    @Nullable
    public HeaderSortOrderViewModel getItem() {
        return item;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }
}
