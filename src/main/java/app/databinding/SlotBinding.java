/*
 * Binds a slot's title into titleView. The slot's RecyclerView is looked up and held but gets no
 * bound value here. setSlot or invalidateAll marks the binding dirty, and executeBindings writes
 * the text on the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.data.api.response.Slot;

public final class SlotBinding extends SlotListBinding {

    /**
     * Only the RecyclerView is found by id, in slot 2. Slots 0 and 1 hold the layout and title
     * view that the constructor reads.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_slot_contents, 2);
    }

    /**
     * Bit 1 is the slot and bit 2 a full invalidation.
     */
    public long dirtyFlags;

    public SlotBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setSlot(@Nullable Slot slot) {
        this.slot = slot;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Slot slot = this.slot;
        String slot_title = null;
        // Mask 3 covers both bits. A null slot still writes null text, which clears any earlier
        // title.
        if (((3 & flags) != 0) && slot != null) {
            slot_title = slot.getSlotTitle();
        }
        if ((3 & flags) != 0) {
            TextViewBindingAdapter.setText(titleView, slot_title);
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
            // Bit 2 alone matches mask 3, so the next pass writes the title.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Only id 53 is accepted; any other id returns false without touching the slot.
        if (53 != variableId) {
            return false;
        }
        setSlot((Slot) value);
        return true;
    }

    @Nullable
    public Slot getSlot() {
        return slot;
    }
}
