/*
 * Binds an artist list layout whose only data is an empty-state string. Static tables place the
 * included header_summary_counts binding and two id-found views in the bindings array that goes to
 * SearchListBinding. The setter and invalidateAll set bits in mDirtyFlags under the object lock
 * and request a rebind. executeBindings takes and clears those bits, updates emptyText on bit 0x2
 * or 0x4, then runs the header's own pending bindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;

public final class ArtistListBinding extends SearchListBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are six binding slots; the view in slot 1 contains the included header layout,
        // which mapBindings puts in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"header_summary_counts"},
                new int[] {3},
                new int[] {jp.alvono.recmusic.R.layout.header_summary_counts});
        // Views without binding tags are found by id: the swipe refresh layout goes to slot 4 and
        // the recycler view to slot 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_artist, 5);
    }

    /**
     * Bit 0x1 marks a header change, 0x2 a new empty message and 0x4 a full invalidate; the
     * constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    public long mDirtyFlags = -1L;

    /**
     * Locks on this binding because executeBindings reads and clears the same flags under that
     * lock; property id 11 is also the only id setVariable accepts.
     */
    @Override
    public final void setEmptyMessage(@Nullable String query) {
        this.query = query;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.notifyPropertyChanged(11);
        super.requestRebind();
    }

    public ArtistListBinding(@NonNull final View root, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ArtistListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,
                (HeaderSummaryCountsBinding) bindings[3],
                (IndexFastScrollRecyclerView) bindings[5],
                (UntouchableSwipeRefreshLayout) bindings[4],
                (TextView) bindings[2]
        );
        // Links the header as a child of this binding, so its rebind requests are handled through
        // this one.
        this.setContainedBinding(toolbarInclude);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        emptyText.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, dropping other pending bits, since 0x4 alone makes the next pass
     * rewrite every bound view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the header too, so one call refreshes both layouts.
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((HeaderSummaryCountsBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all counts. Bit 0x1 lies outside the 0x6 mask, so it writes
     * nothing here, and the header updates itself when executeBindingsOn runs.
     */
    private boolean onChangeToolbar(HeaderSummaryCountsBinding Toolbar, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setEmptyMessage((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        // Snapshot and clear under the lock, so a setter called while binding sets fresh bits for
        // the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String aStringWithDefaultValue = query;
        int emptyTextGoneIfZeroOrViewVisibleIfNotNullOrEmptyString = View.VISIBLE;

        if ((dirtyFlags & 0x6L) != 0) {
            // a null query counts as not empty, so the text stays visible
            boolean queryNotEmpty = !(aStringWithDefaultValue != null ? aStringWithDefaultValue.isEmpty() : false);
            // Bits 0x8 and 0x10 are added only to the local copy and just record which branch was
            // taken.
            if ((dirtyFlags & 0x6L) != 0) {
                if (queryNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // An empty query hides the text: "" gives queryNotEmpty false and View.GONE, while
            // "rock" keeps View.VISIBLE.
            if (!queryNotEmpty) {
                emptyTextGoneIfZeroOrViewVisibleIfNotNullOrEmptyString = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, aStringWithDefaultValue);
            this.emptyText.setVisibility(emptyTextGoneIfZeroOrViewVisibleIfNotNullOrEmptyString);
        }
        // Runs after this binding's own work, so the header's pending changes, including those
        // from invalidateAll, are applied in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbarInclude);
    }
}
