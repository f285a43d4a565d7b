/*
 * Binds a playlist list screen: a root ConstraintLayout with an included default toolbar, a
 * SwipeRefreshLayout and a RecyclerView. The constructor maps four slots, passes the list, refresh
 * layout and toolbar binding (as footer) to SwipeListBinding2, and marks everything dirty.
 * mDirtyFlags is locked on the binding and records only a toolbar change (0x1) or a full
 * invalidate (0x4). Each rebind clears it and runs the toolbar's bindings, and the list and
 * refresh views are not touched here.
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

import app.viewmodel2.PlaylistViewModel3;
import jp.alvono.recmusic.R;

public final class FragmentSearchGenrePlaylistListBinding extends SwipeListBinding2 {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes toolbar_default at slot 1. swipe_refresh and rv_playlist are mapped by
        // id to slots 2 and 3, four slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 2);
        sViewsWithIds.put(R.id.rv_playlist, 3);
    }

    public FragmentSearchGenrePlaylistListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSearchGenrePlaylistListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments come in a different order from the slots: the RecyclerView in slot 3
        // first, then the refresh layout in slot 2, then the toolbar binding in slot 1.
        super(bindingComponent, root, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2],
            (PlaybackControlsBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Rebind requests from the toolbar binding are sent through this binding.
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone stands for a full invalidate, and during construction it overwrites the
            // all-ones starting value.
            mDirtyFlags = 0x4L;
        }
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the toolbar binding makes this one pending too.
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFooter((PlaybackControlsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFooter(PlaybackControlsBinding Footer, int fieldId) {
        // A whole-object change (fieldId 0) sets 0x1 and returns true so that a rebind follows.
        // Other ids leave the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding gets the same lifecycle owner for its LiveData.
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 is reported as handled once the value casts to PlaylistViewModel3, and any other
        // id returns false.
        if (57 == variableId) {
            PlaylistViewModel3 viewModel = (PlaylistViewModel3) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being checked, because only the toolbar binding has
            // work to do.
            mDirtyFlags = 0;
        }
        executeBindingsOn(footer);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
