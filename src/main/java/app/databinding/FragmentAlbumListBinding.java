/*
 * Binds an album list layout made of a root view, an included toolbar, a swipe-refresh container
 * and a recycler view, all located once by mapBindings. It sets no view values itself: the view
 * model is only stored, and invalidation, lifecycle owner, pending checks and execution are all
 * passed on to the toolbar binding.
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
import app.viewmodel2.AlbumListViewModel;

public final class FragmentAlbumListBinding extends FragmentAlbumListBindingBase {
    /**
     * Slot 0 holds one include of toolbar_default, and the toolbar's binding lands in slot 1 of
     * the four-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    /**
     * These views are bound by id only, so mapBindings also places the swipe-refresh container in
     * slot 2 and the recycler view in slot 3.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so the binding reports pending work until the constructor's
     * invalidateAll narrows the flags to 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rv_album, 3);
    }

    public FragmentAlbumListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentAlbumListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[3]
                , (SwipeRefreshLayout) bindings[2]
                , (ToolbarDefaultBinding) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes the included toolbar a child of this binding. onFieldChange routes local field 0
        // to the toolbar handler.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included toolbar is refreshed too, so a full invalidation reaches its views.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((AlbumListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // The view model is not read by this layout
    @Override
    public final void setViewModel(@Nullable AlbumListViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The toolbar gets the same owner, so its LiveData observers follow this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeToolbar((ToolbarDefaultBinding) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarDefaultBinding toolbarBinding, int fieldId) {
        if (fieldId == 0) {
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
            // The flags are cleared without being read, because no view here is bound to a value.
            // The pass only runs the toolbar's pending bindings.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(toolbar);
    }
}
