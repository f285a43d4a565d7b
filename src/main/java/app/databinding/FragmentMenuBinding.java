/*
 * Binds a menu screen made of a list and an included toolbar layout held as stateView, and it has
 * no variables of its own. invalidateAll sets bit 0x2 and invalidates the toolbar binding, while a
 * change reported by the toolbar sets 0x1. executeBindings clears the flags and runs the toolbar
 * binding's pending work, so the flags here only decide whether the screen reports pending
 * bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.R;

public final class FragmentMenuBinding extends RecyclerIncludeBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds.put(R.id.rv_menu, 2);
    }

    /**
     * All bits stay set until the constructor's invalidateAll sets 0x2.
     */
    public long dirtyFlags = -1L;

    public FragmentMenuBinding(
            @NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // The views are mapped before the base class receives them.
    private FragmentMenuBinding(
            @Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] argResults) {
        super(
                bindingComponent,
                root,
                (RecyclerView) argResults[2],
                (PlaybackControlsBinding) argResults[1]
        );

        ((ConstraintLayout) argResults[0]).setTag(null);
        // Makes the toolbar a child binding so it is rebuilt in this binding's passes.
        setContainedBinding(stateView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No bit is tested, because nothing in this layout is bound directly; the flags are
            // only cleared.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(stateView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar keeps the whole screen pending.
        if ((stateView).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        (stateView).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId,
                                       Object object,
                                       int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateView((PlaybackControlsBinding) object, fieldId);
        }
        return false;

    }

    private boolean onChangeStateView(final PlaybackControlsBinding stateView, final int fieldId) {
        // Only field id 0 from the toolbar marks this binding; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;

    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // The same owner goes to the toolbar binding.
        super.setLifecycleOwner(lifecycleOwner);
        (stateView).setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId,
                                     @Nullable Object variable) {
        return true;
    }

}
