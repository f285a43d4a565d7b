/*
 * Binds a list screen whose only bound content is an included toolbar with left and right buttons;
 * the ConstraintLayout root, swipe refresh and RecyclerView are only located, never bound. The
 * binding's own state is two dirty bits: 0x1 is set when the contained binding reports a
 * whole-object change, and 0x2 requests a full rebind. Invalidation, the pending-bindings check,
 * execution and the lifecycle owner are all passed on to the contained binding emptyState, so it
 * is refreshed whenever this binding is.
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

import jp.alvono.recmusic.BR;
import jp.alvono.recmusic.R;

public final class FragmentDeletePlaybackHistoryMusicBinding extends ListScreenBinding {

    @Nullable
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(4);

    @Nullable
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // The include found under view index 0, the root, fills binding slot 1 from
        // toolbar_left_right_button. Slots 2 and 3 come from the id map below, which gives the 4
        // slots passed to mapBindings.
        INCLUDES.setIncludes(0, new String[]{"toolbar_left_right_button"}, new int[]{1},
                new int[]{R.layout.toolbar_left_right_button});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.swipe_refresh, 2);
        sViewIds.put(R.id.rv_music, 3);
    }

    public FragmentDeletePlaybackHistoryMusicBinding(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // mapBindings walks root once and returns the slot array, with slot 0 holding the root
        // ConstraintLayout; the private constructor unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, sViewIds));
    }

    private FragmentDeletePlaybackHistoryMusicBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2],
                (ToolbarLeftRightButtonBinding) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Makes this binding the container of emptyState before the first bind is scheduled.
        this.setContainedBinding(emptyState);
        this.setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with the full-rebind bit alone and
        // requests the first bind.
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the child alone is enough to report true, even when this binding's
        // bits are clear.
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0 is watched. Its object is cast to the toolbar binding type.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((app.databinding.ToolbarLeftRightButtonBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(app.databinding.ToolbarLeftRightButtonBinding Header, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1; any other field id returns
        // false, so no rebind follows.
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
            // No views of its own are bound, so both bits are simply cleared and the work is
            // handed to the child.
            mDirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(emptyState);
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The child gets the same owner, so any LiveData it observes follows this screen's
        // lifecycle.
        emptyState.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object varValue) {
        // Declares no variables: every id is reported as handled and the value is dropped.
        return true;
    }
}
