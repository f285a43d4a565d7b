/*
 * Binds a single text view to a plain string. setVariable stores the string for its one id, sets
 * bit 1 and schedules a rebind, and invalidateAll sets bit 2. executeBindings writes the string
 * whenever either bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TitleBinding extends TitleBase {

    /**
     * Bits: 1 is the text and 2 a full rebind. The initial -1 marks everything pending.
     */
    public long dirtyFlags = -1;

    public TitleBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The only mapped view, index 0 of a one-slot array, is taken as the TextView.
        super(bindingComponent, view, (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.textView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int varId, @Nullable Object variable) {
        boolean set = true;
        if (51 == varId) {
            // Stores the string directly, with no setter. A non-String value throws
            // ClassCastException.
            this.mText = (String) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(51);
            super.requestRebind();
        } else {
            set = false;
        }

        return set;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String titleStr = mText;
        // 0x3 covers both bits, so a null string clears the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, titleStr);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
