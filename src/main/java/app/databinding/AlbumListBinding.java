/*
 * Binds an album-list screen: it maps the inflated views, registers an included header layout as
 * `toolbar`, and shows the query string in `emptyText`. Setters and change callbacks OR bits into
 * `dirtyFlags` under the instance lock and request a rebind. `executeBindings` takes a snapshot of
 * those bits, clears them, and updates only the views whose bits were set. Bit 1 marks a toolbar
 * field change, bit 2 a new query, and bit 4 a full invalidation. Pending checks, invalidation and
 * the lifecycle owner are passed on to the included binding so that it rebinds together with this
 * one.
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

public final class AlbumListBinding extends SearchQueryBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * Starts with every bit set, so the first `executeBindings` treats every binding as dirty.
     */
    public long dirtyFlags = -1L;

    static {
        // There are six binding slots. The include at slot 1 puts the header_summary_counts layout
        // into slot 3, which the private constructor casts to IntegerTextBinding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts.setIncludes(1, new String[] { "header_summary_counts" }, new int[] { 3 }, new int[] { jp.alvono.recmusic.R.layout.header_summary_counts });
        // These views have ids but no binding expressions. swipe_refresh goes to slot 4 and
        // rv_album to slot 5, and both are passed to the superclass as plain views.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.swipe_refresh, 4);
        viewIds.put(R.id.rv_album, 5);
    }

    public AlbumListBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIds));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private AlbumListBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each slot index must match the mapping above; a wrong index gives a ClassCastException
        // at construction.
        super(bindingComponent, view, (IntegerTextBinding) bindings[3], (IndexFastScrollRecyclerView) bindings[5],
                (UntouchableSwipeRefreshLayout) bindings[4], (TextView) bindings[2]);
        // Registers the included binding so that its changes reach `onFieldChange` under local id
        // 0.
        setContainedBinding(toolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        emptyText.setTag(null);
        setRootTag(view);
        // Sets the initial dirty bits and schedules the first bind.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registered source, the included toolbar binding; any other id is
        // reported as unhandled.
        switch (localFieldId) {
            case 0:
                return onFieldChangeToolbar((IntegerTextBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFieldChangeToolbar(IntegerTextBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 1. Other field ids return false, so they trigger no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        final String query;
        long dirtyFlagsLocal;
        boolean emptyVisibility;
        int textViewVISIBLE;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        query = super.query;
        // The text counts as hidden only when the query is non-null and empty; a null query still
        // counts as visible. For example, "" gives false (GONE), while null or "abc" gives true
        // (VISIBLE).
        emptyVisibility = ((dirtyFlagsLocal & (0x6L)) != 0) && !((query != (null))
                && query.isEmpty());
        if ((dirtyFlagsLocal & 0x6L) != 0) {
            // Bits 0x8 and 0x10 only record which branch was taken; nothing below reads them.
            dirtyFlagsLocal |= emptyVisibility ? 0x10L : 0x8L;
        }
        textViewVISIBLE = (((dirtyFlagsLocal & (0x6L)) != 0) ? (emptyVisibility ? (View.VISIBLE) :
                (View.GONE)) : (View.VISIBLE));
        // Mask 0x6 covers a query change (bit 2) and a full invalidation (bit 4). A toolbar-only
        // change (bit 1) leaves emptyText alone.
        if ((dirtyFlagsLocal & 0x6L) != 0) {
            TextViewBindingAdapter.setText(emptyText, query);
            emptyText.setVisibility(textViewVISIBLE);
        }
        // Runs the included binding's pending work on every pass, whatever this binding's flags
        // are.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding's flags or the included binding have any.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because bit 4 alone already falls inside the 0x6 mask used
            // by `executeBindings`.
            dirtyFlags = 4;
        }
        toolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on to the included binding so that its LiveData observers follow the
        // same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 11 is the only variable this binding accepts; any other id returns false and leaves
        // state untouched.
        if (11 == variableId) {
            setEmptyMessage((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setEmptyMessage(@Nullable String QUERY) {
        super.query = QUERY;
        synchronized (this) {
            dirtyFlags |= 0x2;
        }
        // Uses the same id that `setVariable` maps to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
}
