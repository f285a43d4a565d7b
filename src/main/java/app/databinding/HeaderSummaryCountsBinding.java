/*
 * Binds a nullable Integer count to a single text view. A null count or a count of 0 shows empty
 * text, and any other value is formatted with the items_count string resource. Bit 0 marks a count
 * change and bit 1 a full rebind; during a pass, bit 4 or bit 8 records whether the count was
 * non-empty or empty, and only bit 4 leads to formatting.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.alvono.recmusic.R;

public final class HeaderSummaryCountsBinding extends IntegerTextBinding {
    
    /**
     * Starts with every bit set until invalidateAll in the constructor sets it to 2.
     */
    public long dirtyFlags = -1L;
    
    public HeaderSummaryCountsBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Two slots: index 0 is the root ConstraintLayout and index 1 the text view.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private HeaderSummaryCountsBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent, Object[] mapBindings) {
        super(bindingComponent, root, (TextView)mapBindings[1]);
        ((ConstraintLayout)mapBindings[0]).setTag((Object)null);
        this.textView.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public final void setCount(@Nullable final Integer count) {
        this.count = count;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // 7 is the variable id that setVariable maps to setCount.
        this.notifyPropertyChanged(7);
        super.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Integer count = this.count;
        // n is nonzero when the count changed or a full rebind was requested.
        final long n = dirtyFlags & 0x3L;
        final long n2 = 0L;
        boolean unbox = false;
        long dirtyFlags2;
        if (n != 0L) {
            if (count == null) {
                unbox = true;
            }
            // Null unboxes to 0, so a null count and a count of 0 both give countEmpty = true.
            final boolean countEmpty = ViewDataBinding.safeUnbox(count) == 0 | unbox;
            if (n != 0L) {
                long n3;
                // For example, count 5 gives countEmpty false and adds bit 4, while null or 0 adds
                // bit 8.
                if (countEmpty) {
                    n3 = 8L;
                }
                else {
                    n3 = 4L;
                }
                dirtyFlags2 = (dirtyFlags | n3);
            }
            else {
                dirtyFlags2 = dirtyFlags;
            }
            // unbox is reused to carry the empty result into the text choice below.
            unbox = countEmpty;
        }
        else {
            dirtyFlags2 = dirtyFlags;
        }
        String format2 = null;
        // The resource is read and formatted only in the non-empty case, so a null count never
        // reaches String.format.
        if ((dirtyFlags2 & 0x4L) != n2) {
            final String format = this.textView.getResources().getString(R.string.items_count);
            // String.format uses the default locale for the count.
            format2 = String.format(format, count);
        }
        String countText = null;
        if ((dirtyFlags2 & 0x3L) != n2) {
            // Empty counts show "" instead of the formatted string.
            if (unbox) {
                countText = "";
            }
            else {
                countText = format2;
            }
        }
        if ((dirtyFlags2 & 0x3L) != n2) {
            TextViewBindingAdapter.setText(this.textView, countText);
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
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable slots exist, so no field change is handled.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        if (7 == variableId) {
            this.setCount((Integer)value);
            return true;
        }
        return false;
    }

    @Nullable
    public Integer getCount() {
        return count;
    }
}
