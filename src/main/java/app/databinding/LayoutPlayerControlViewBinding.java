/*
 * Binds the player control layout, which has a root view but no data-bound views, so binding
 * passes only clear the pending flag. invalidateAll sets bit 2 and requests a rebind;
 * executeBindings resets the flags to 0, after which hasPendingBindings reports false. Variable id
 * 57 is accepted as an ExoVideoPlayerViewModel, but nothing in this binding reads it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ExoVideoPlayerViewModel;

public final class LayoutPlayerControlViewBinding extends ContainerBinding {
    public long dirtyFlags = -1;

    public LayoutPlayerControlViewBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Only one slot is mapped, the root ConstraintLayout at index 0, and no id-only views are
        // looked up.
        super(component, view, (ConstraintLayout) ViewDataBinding.mapBindings(component, view, 1, (ViewDataBinding.IncludedLayouts) null, null)[0]);
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (57 != variableId) {
            return false;
        }
        ExoVideoPlayerViewModel exoVideoPlayerViewModel = (ExoVideoPlayerViewModel) variable;
        return true;
    }
}
