/*
 * Binds a video list screen that includes a toolbar layout and exposes its RecyclerView, its
 * SwipeRefreshLayout and the included toolbar binding, held as emptyState. The class binds no
 * values of its own. executeBindings only clears its bits and runs the included binding, and
 * invalidation, the pending check and the lifecycle owner are all passed on to that child as well.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.alvono.recmusic.R;
import app.viewmodel2.MoreVideoListViewModel;

public final class FragmentVideoListBinding2 extends FragmentVideoListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rv_video, 3);
    }

    public FragmentVideoListBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: root 0, toolbar 1, swipe layout 2 and list 3, matching the casts in the
        // private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentVideoListBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (ToolbarDefaultBinding) bindings[1]);
        this.mDirtyFlags = (long) -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the included toolbar binding as a child of this one.
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding has bits set or the child toolbar still has work of its own.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full invalidation. The child is invalidated too, so both redraw on the
            // next pass.
            this.mDirtyFlags = (long) 4;
        }
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included binding. Its field id 0 sets bit 1 and asks for a
                // rebind.
                return onChangeEmptyState((ToolbarDefaultBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeEmptyState(ToolbarDefaultBinding emptyState2, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Id 57 is accepted with a cast to MoreVideoListViewModel and reported as set; every
            // other id returns false.
            case 57:
                MoreVideoListViewModel viewModel = (MoreVideoListViewModel) variable;
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same owner, so any LiveData it observes follows this
        // screen's lifecycle.
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void refreshList() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // All bits are discarded, because no view here has a binding expression.
            this.mDirtyFlags = 0;
        }
        // Runs the included toolbar's pending bindings as part of this pass.
        executeBindingsOn(this.emptyState);
    }
}
