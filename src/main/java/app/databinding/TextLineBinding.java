/*
 * Shows a title string in one TextView and hides the view when the title is empty. setTitle sets a
 * dirty bit and requests a rebind, and executeBindings then writes the text and visibility
 * together.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextLineBinding extends TitleTextBinding {

    /**
     * Bit 1 is the title and bit 2 a full invalidation. Bits 4 and 8 are set only in the local
     * copy.
     */
    public long dirtyFlags;

    public TextLineBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot; the view at index 0 becomes textView.
        super(bindingComponent, root, (TextView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        int titleVisibility;
        long flags;
        String title;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        title = this.title;
        titleVisibility = View.VISIBLE;
        if ((flags & 3) != 0) {
            // Only an empty string hides the view. Example: an empty title gives GONE, while null
            // is not empty, so the view stays VISIBLE with no text.
            boolean title_empty = title != null ? title.isEmpty() : false;
            if ((flags & 3) != 0) {
                if (title_empty) {
                    flags |= 8;
                } else {
                    flags |= 4;
                }
            }
            if (title_empty) {
                titleVisibility = View.GONE;
            }
        }
        // Text and visibility are always written together, so a title that goes from empty to
        // non-empty makes the view visible again.
        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(textView, title);
            textView.setVisibility(titleVisibility);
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
            // Bit 2 alone matches mask 3.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There is no observable input, so field changes never apply.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (43 != variableId) {
            return false;
        }
        setTitle((String) value);
        return true;
    }

    @Nullable
    public String getTitle() {
        return title;
    }
}
