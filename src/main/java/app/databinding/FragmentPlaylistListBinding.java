/*
 * Binds a playlist list screen whose only bound part is an included default toolbar.
 * executeBindings resets the dirty flags and runs the toolbar's bindings. The flags use bit 0x1
 * for a toolbar change reported through onFieldChange and 0x4 for a full invalidation;
 * invalidateAll and the toolbar both feed hasPendingBindings.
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
import app.viewmodel2.PlaylistListViewModel;

public final class FragmentPlaylistListBinding
extends RefreshListBinding2 {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        IncludedLayouts includedLayouts;
        // Four slots: the included toolbar binding at 1, the swipe refresh layout at 2 and the
        // RecyclerView at 3, the last two found by id.
        sIncludes = includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"toolbar_default"}, new int[]{1}, new int[]{R.layout.toolbar_default});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_playlist, 3);
        sViewsWithIds.put(R.id.swipe_refresh, 2);
    }

    public FragmentPlaylistListBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private FragmentPlaylistListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts fix the slot order: RecyclerView, swipe refresh layout, then the toolbar
        // binding.
        super(dataBindingComponent, view, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (PlaybackControlsBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setContainedBinding(this.toolbar);
        this.setRootTag(view);
        // Sets the full-refresh bit and schedules the first pass, which runs the toolbar's
        // bindings.
        this.invalidateAll();
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void executeBindings() {
        // No view of this layout has its own binding expression, so a pass only clears the flags
        // and runs the toolbar.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next pass clears it.
            this.dirtyFlags = 4L;
        }
        // The toolbar is invalidated as well, so its bindings are fully re-run on the next pass.
        this.toolbar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = false;
        // Only local id 0, the toolbar binding, is observed. For it, fieldId 0 sets bit 0x1 and is
        // reported as handled; anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        PlaybackControlsBinding playbackControlsBinding = (PlaybackControlsBinding)object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar observes with the same lifecycle owner as this binding.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        if (57 == variableId) {
            PlaylistListViewModel viewModel = (PlaylistListViewModel)object;
            return true;
        }
        return false;
    }
}
