/*
 * Concrete binding that writes a music count into a text view and clears the text when the count
 * is null or zero. setCount and setVariable record a dirty bit and request a rebind instead of
 * writing at once. executeBindings later takes and clears the dirty bits under the lock, picks the
 * empty or formatted branch, and writes the text through TextViewBindingAdapter. invalidateAll
 * marks the binding fully dirty, so the first pass always sets the text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.alvono.recmusic.R;

/**
 * Binds a nullable Integer to the inherited valueText: null or zero clears the text, and any other
 * value is formatted with R.string.musics_count.
 */
public final class MusicCountBinding extends BadgeBinding  {

    /**
     * Dirty bits: 1 means the count changed and 2 means full invalidation, while 4 and 8 are set
     * inside executeBindings to record the chosen branch. The field is guarded by
     * synchronized(this), and the constructor's invalidateAll replaces the initial -1 with 2.
     */
    public long mDirtyFlags = -1L;

    public MusicCountBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects two tagged views: index 0 is the root ConstraintLayout and index 1
        // is the text view handed to the superclass as valueText.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private MusicCountBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        // Sets the full-invalidation bit and requests a rebind, so the initial text is written on
        // the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void setCount(@Nullable Integer value) {
        this.mValue = value;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Notifies property id 7, the same id setVariable maps to setCount, then schedules a pass
        // rather than writing the text immediately.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so changes arriving during binding set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Integer value = mValue;
        long valueChanged = dirtyFlags & 0x3L;
        boolean valueEmpty;
        if (valueChanged != 0) {
            // safeUnbox turns null into 0, so both checks agree for null. For example, null or 0
            // gives true and 5 gives false, and the non-short-circuit | evaluates both sides.
            valueEmpty = (safeUnbox(value) == 0) | (value == null);

            if (valueChanged != 0) {
                // bit 8: the text is cleared, bit 4: the count is formatted
                if (valueEmpty) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
        } else {
            valueEmpty = false;
        }
        String textViewAndroidStringStringBindings = null;
        // Formats only when the non-empty branch was taken. For example, count 5 is passed to
        // String.format with the musics_count resource string as the pattern.
        String value_count = (dirtyFlags & 0x4L) != 0
                ? String.format(this.valueText.getResources().getString(R.string.musics_count), value)
                : null;
        long textChanged = dirtyFlags & 0x3L;
        // Skips writing when neither the count bit nor the full-invalidation bit is dirty, leaving
        // the text as last bound.
        if (textChanged != 0) {
            textViewAndroidStringStringBindings = valueEmpty
                ?
                ""
                :
                value_count;
        }
        if (textChanged != 0) {
            TextViewBindingAdapter.setText(this.valueText, textViewAndroidStringStringBindings);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, replacing any pending bits with 2. This still covers every
            // case because executeBindings tests bits 1 and 2 together.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (7 == variableId) {
            setCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }
}
