/*
 * Binds a screen that hosts a ComposeView under an included default toolbar; only the toolbar
 * binding, held as header, has bindings to run. Dirty bit 0x2 marks a full rebind and 0x1 a
 * whole-object change reported by header. Invalidation, pending checks, execution and the
 * lifecycle owner all pass through to header, so the Compose content is only located here, never
 * bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.alvono.recmusic.BR;
import jp.alvono.recmusic.R;

public final class FragmentGiftListBinding extends ComposeHostBinding2 {

    @Nullable
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(3);

    @Nullable
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slot 1 receives the toolbar_default include found under the root at index 0. Slot 2 is
        // compose_view from the id map, for 3 slots in total.
        INCLUDES.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.compose_view, 2);
    }

    public FragmentGiftListBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // mapBindings fills the 3 slots in a single walk of root, with slot 0 holding the root
        // ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, sViewIds));
    }

    private FragmentGiftListBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (ComposeView) bindings[2], (ToolbarDefaultBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the container of header before the first bind is scheduled.
        this.setContainedBinding(header);
        this.setRootTag(root);
        // Resets the flags to the full-rebind bit only and requests the first bind.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // header is asked after the lock is released; its own pending work also counts as pending
        // here.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is the only slot handled, and its object is cast to the toolbar binding type; any
        // other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((app.databinding.ToolbarDefaultBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(app.databinding.ToolbarDefaultBinding Header, int fieldId) {
        // Only a BR._all notification sets bit 0x1; a change to a single field id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Both bits are cleared together because no view here reads them. executeBindingsOn
            // then runs header's pending bindings.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(header);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // header observes with the same owner as this screen.
        header.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object varValue) {
        // No variable is stored; any id returns true.
        return true;
    }
}
