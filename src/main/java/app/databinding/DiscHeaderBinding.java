/*
 * Binds a disc header row. The value from `setCount` (stored in `startPadding`) is formatted into
 * `spacer` using the disc_count string, and the value from `setNumber` (stored in `endPadding`) is
 * formatted into `label` using disc_number. The `setNumber` value also decides whether `space` is
 * shown. Setters store the value, OR a bit into `mDirtyFlags` under the lock, and request a
 * rebind; `executeBindings` takes a snapshot of the bits, clears them, and writes only the
 * affected views. Bit 1 is the count, bit 2 the number, and bit 4 a full invalidation.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.alvono.recmusic.R;

public final class DiscHeaderBinding extends SpacePaddingBinding {
    /**
     * Starts with every bit set, so the first bind formats both strings and sets the space
     * visibility.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView spacer;

    public DiscHeaderBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Four slots, with no includes and no id-only views; every mapped view receives a binding.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 4, (ViewDataBinding.IncludedLayouts)null, (android.util.SparseIntArray)null));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private DiscHeaderBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (Space)bindings[1], (TextView)bindings[2]);
        this.space.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        // `spacer` is kept in this class rather than the superclass, and receives the count text.
        this.spacer = (TextView)bindings[3];
        this.spacer.setTag((Object)null);
        this.label.setTag((Object)null);
        setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Bit 4 falls inside both the 5 and 6 masks, so a full invalidation refreshes every
            // view.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding observes no fields, so changes arrive only through the setters.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal = 0L;
        String discCountText = null;
        Integer startPaddingValue = null;
        String discNumberText = null;
        Integer endPaddingValue = null;
        boolean spaceShown = false;
        int spaceVisibility=0;
        int spaceVisibilityLocal=0;
        synchronized(this) {
            dirtyFlagsLocal = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        startPaddingValue = this.startPadding;
        endPaddingValue = this.endPadding;
        // Mask 5 is a count change (bit 1) or a full invalidation (bit 4).
        if((dirtyFlagsLocal & 5L) != 0L) {

            discCountText = String.format(this.spacer.getResources().getString(R.string.disc_count), startPaddingValue);
        }
        if((dirtyFlagsLocal & 6L) != 0L) {


            discNumberText = String.format(this.label.getResources().getString(R.string.disc_number), endPaddingValue);


            // safeUnbox turns null into 0, so a null number or 1 hides the space and 2 or more
            // shows it. For example, a number of 2 gives 2 > 1, which is VISIBLE.
            spaceShown = ViewDataBinding.safeUnbox(endPaddingValue) > 1;
             if((dirtyFlagsLocal & 6L) != 0L) {
                if(spaceShown) {
                    dirtyFlagsLocal |= 16L;
                } else {
                    dirtyFlagsLocal |= 8L;
                }
            }

            // read (endPadding) > 1 ? VISIBLE : GONE
            spaceVisibility =  (spaceShown) ? (View.VISIBLE) : (View.GONE);

            // Copying into `spaceVisibilityLocal` and back leaves the value unchanged inside this
            // branch.
            if ((dirtyFlagsLocal & (6L)) != 0) {
                spaceVisibilityLocal=spaceVisibility;
            }
            spaceVisibility=spaceVisibilityLocal;
        }
        // Mask 6 is a number change (bit 2) or a full invalidation. A count-only change skips
        // `label` and `space`.
        if((dirtyFlagsLocal & 6L) != 0L) {
            this.space.setVisibility(spaceVisibility);
            TextViewBindingAdapter.setText(this.label, discNumberText);
        }

        if((dirtyFlagsLocal & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.spacer, discCountText);
        }

    }

    @Override
    public final void setCount(@Nullable Integer START_PADDING) {
        this.startPadding = START_PADDING;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        // Ids 7 and 44 match the ids that `setVariable` routes to these setters.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void setNumber(@Nullable Integer END_PADDING) {
        this.endPadding = END_PADDING;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 7 and 44 are accepted; any other id returns false.
        if(7 == variableId) {
            this.setCount((Integer)variable);
        } else if(44 == variableId) {
            this.setNumber((Integer)variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
