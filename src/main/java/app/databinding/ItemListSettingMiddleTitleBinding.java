/*
 * Shows one settings-list heading whose text comes from a string resource id held in mIntValue.
 * setIntValue, reached directly or through setVariable, marks bit 1 and requests a rebind, and
 * invalidateAll marks bit 2. executeBindings resolves the id through the root's Context and writes
 * the result into the single TextView when either bit is set.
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

public final class ItemListSettingMiddleTitleBinding extends IntValueBinding {
    /**
     * Bit 1 means the int value changed and bit 2 means a full invalidate. The field starts at -1
     * until the constructor's invalidateAll replaces it with 2.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView text;

    public ItemListSettingMiddleTitleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemListSettingMiddleTitleBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.text = (TextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 55 is accepted. A value that is not an Integer makes the cast throw
        // ClassCastException.
        if (55 != variableId) {
            return false;
        }
        setIntValue((Integer) variable);
        return true;
    }

    @Override
    public final void setIntValue(@Nullable Integer intValue) {
        this.mIntValue = intValue;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        String textResource;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer intVal = this.mIntValue;
        // Mask 3 covers both bits, so a full invalidate also re-resolves the text. A null value
        // unboxes to 0, and that 0 is passed to getString as the id.
        if ((dirtyFlags & 3) != 0) {
            textResource = getRoot().getContext().getString(ViewDataBinding.safeUnbox(intVal));
        } else {
            textResource = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.text, textResource);
        }
    }
}
