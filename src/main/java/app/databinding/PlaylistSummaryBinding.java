/*
 * Binds a playlist summary screen that hosts an included header_summary_counts binding and shows
 * an optional title in emptyText. setTitle marks bit 2, invalidateAll marks bit 4, and a change
 * reported for the included binding marks bit 1. executeBindings sets the text and visibility only
 * for bits 2 or 4, and always lets the included binding run its own pending work. invalidateAll,
 * hasPendingBindings and setLifecycleOwner pass through to the included binding so both stay in
 * step.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;

public final class PlaylistSummaryBinding
extends IndexListBinding3 {
    /**
     * Six binding slots: the header_summary_counts layout is included under the view in slot 1,
     * and its binding lands in slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * swipe_refresh and rv_video are found by id into slots 4 and 5.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        IncludedLayouts includedLayouts = new IncludedLayouts(6);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"header_summary_counts"}, new int[]{3}, new int[]{R.layout.header_summary_counts});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_video, 5);
    }

    public PlaylistSummaryBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private PlaylistSummaryBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (HeaderSummaryCountsBinding) bindings[3], (IndexFastScrollRecyclerView) bindings[5], (UntouchableSwipeRefreshLayout) bindings[4], (TextView) bindings[2]);
        // Registers the included binding as a child of this one, so it is driven from this
        // binding's passes.
        this.setContainedBinding(this.emptyStateBinding);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.emptyText.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under one lock, so a change arriving mid-pass sets fresh
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = this.mTitle;
        // Example: setTitle("Mix") gives bit 2, so hasTitle is true and emptyText shows "Mix" as
        // VISIBLE; setTitle with an empty string makes hasTitle false and hides emptyText with
        // GONE.
        long titleFlags = dirtyFlags & 6L;
        int visibility = View.VISIBLE;
        if (titleFlags != 0L) {
            // A null title counts as non-empty here.
            boolean hasTitle = !(title != null ? title.isEmpty() : false);
            if (titleFlags != 0L) {
                dirtyFlags |= hasTitle ? 16L : 8L;
            }
            if (!hasTitle) {
                visibility = View.GONE;
            }
        }
        // Bit 1 alone, a change in the included binding, fails this mask, so in that case only the
        // include is refreshed below.
        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, title);
            this.emptyText.setVisibility(visibility);
        }
        // Runs the included binding's pending work on every pass, whatever this binding's own
        // flags are.
        ViewDataBinding.executeBindingsOn(this.emptyStateBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings drives it.
        if (this.emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 passes the title mask 6, so the title is reapplied
            // regardless of what was pending.
            this.mDirtyFlags = 4L;
        }
        this.emptyStateBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is treated as the included counts binding; fieldId 0 marks bit 1, and
        // anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        HeaderSummaryCountsBinding summaryCountsBinding = (HeaderSummaryCountsBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so that LiveData inside the included layout observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 11, the title, is accepted; any other id returns false.
        if (11 != variableId) {
            return false;
        }
        this.setTitle((String) variable);
        return true;
    }
}
