/*
 * Binds a fragment layout whose root includes a toolbar layout and holds a recycler view, and
 * keeps its own dirty state in step with that included binding. The constructor maps three view
 * slots and hands the recycler view and the included ButtonBarBinding to the superclass.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * included binding, so the toolbar rebinds and observes together with this layout. No view here
 * reads the view model, so a binding pass only clears flags and runs the included binding.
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
import jp.alvono.recmusic.ui.viewmodel.CloudMusicCacheDeleteViewModel;

public final class FragmentCloudMusicCacheDeleteBinding extends RecyclerViewBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1;

    static {
        // Slot 0, the root, includes the toolbar_left_right_button layout, whose binding lands in
        // slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"toolbar_left_right_button"}, new int[] {1}, new int[] {R.layout.toolbar_left_right_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_cloud_music_cache, 2);
    }

    public FragmentCloudMusicCacheDeleteBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentCloudMusicCacheDeleteBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (ButtonBarBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registering the included binding as contained routes its changes to onFieldChange under
        // local field 0.
        this.setContainedBinding(this.emptyView);
        this.setRootTag(root);
        // invalidate after all bindings
        invalidateAll();
    }

    @Override
    public final void refresh() {
        // No view of this layout reads the view model.
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts, so callers waiting on this binding
        // wait for both.
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // Invalidating the child before requestRebind makes the next pass refresh the toolbar too.
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyView((ButtonBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyView(final ButtonBarBinding emptyStateBinding, final int localFieldId) {
        switch (localFieldId) {
            // 0 stands for a change of any property
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.emptyView);
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        boolean variableSet = true;
        // Only id 57 returns true. Its value is cast and not stored, so a value of another type
        // throws ClassCastException.
        switch (variableId) {
            case 57 : {
                CloudMusicCacheDeleteViewModel vm = (CloudMusicCacheDeleteViewModel) value;
                variableSet = true;
                break;
            }
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
