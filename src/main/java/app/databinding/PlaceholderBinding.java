/*
 * Binds a layout made of one view to a video player view model variable, id 57, the only id
 * setVariable accepts. executeBindings writes nothing to the view; it only clears the pending
 * bits, so after the first pass hasPendingBindings reports false.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ExoVideoPlayerViewModel;

public final class PlaceholderBinding extends SingleViewBinding {
    public long dirtyFlags;

    public PlaceholderBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // One binding is mapped; index 0 is the root view itself, handed to the parent as
        // innerView.
        super(bindingComponent, root, (View) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        this.innerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Full-bind bit only; executeBindings clears it without checking it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Other ids return false, telling the caller this layout does not use the variable.
        final boolean variableSet = true;
        if (57 == variableId) {
            this.setViewModel((ExoVideoPlayerViewModel)variable);
            return variableSet;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable final ExoVideoPlayerViewModel ViewModel) {
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is the whole bind, and it is what makes hasPendingBindings turn
        // false.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
}
