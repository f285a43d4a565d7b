/*
 * Binds a list screen's layout to one message string and tracks an included header binding. The
 * string fills emptyText, and the text is hidden when the string is empty. setEmptyMessage stores
 * the string and sets bit 0x2, and header changes set 0x1. executeBindings clears the flags under
 * the lock, updates emptyText when 0x2 or the full-pass bit 0x4 is set, then runs the header's own
 * bindings.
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

public final class FragmentFavoriteAlbumBinding extends IndexListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The header layout is included inside the inner ConstraintLayout at
        // slot 1 and lands in slot 3, which becomes toolbar.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"header_summary_with_sort_button"},
            new int[] {3},
            new int[] {R.layout.header_summary_with_sort_button});
        // Slots 4 and 5 are found by view id; slot 2, the message TextView, is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 4);
        sViewsWithIds.put(R.id.rv_album, 5);
    }
    public long mDirtyFlags = -1L;

    public FragmentFavoriteAlbumBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: 0 and 1 are the outer and inner ConstraintLayouts, 2 the message text, 3 the
        // header binding, and 4 and 5 the refresh layout and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (CounterTextBinding) bindings[3]
            , (IndexFastScrollRecyclerView) bindings[5]
            , (UntouchableSwipeRefreshLayout) bindings[4]
            , (TextView) bindings[2]
            );
        // Links the header binding to this one so its rebind requests are scheduled through this
        // binding.
        setContainedBinding(this.toolbar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-pass bit, part of the 0x6 mask tested in executeBindings.
            mDirtyFlags = 0x4L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    // 11 is the id setEmptyMessage reports; any other id returns false.
    if (11 == variableId) {
        setEmptyMessage((String) variable);
    }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setEmptyMessage(@Nullable String Query) {
        // The string is not observed, so only a new call to this setter refreshes the text.
        this.mQuery = Query;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the header binding, the only object observed here.
                return onChangeHeaderBar((CounterTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderBar(CounterTextBinding HeaderBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a change made during this pass queue another pass.
            mDirtyFlags = 0;
        }
        String query = mQuery;
        int emptyTextVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x6L) != 0) {
            // a null query counts as not empty
            boolean queryNotEmpty = !(query != null ? query.isEmpty() : false);
            if ((dirtyFlags & 0x6L) != 0) {
                if(queryNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // For example, "" sets the text to empty and hides it, while any other string, or
            // null, leaves it VISIBLE showing that value.
            if (!queryNotEmpty) {
                emptyTextVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter skips setText when the text is unchanged, while visibility is written
            // every time the mask matches.
            TextViewBindingAdapter.setText(this.emptyText, query);
            this.emptyText.setVisibility(emptyTextVisibility);
        }
        // Runs the header's pending bindings in the same pass.
        executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): query
        flag 2 (0x4L): null
        flag 3 (0x8L): query is empty
        flag 4 (0x10L): query is not empty
    flag mapping end*/
}
