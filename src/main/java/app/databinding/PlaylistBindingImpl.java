/*
 * Binds an empty-state message to the playlist result screen. setEmptyMessage stores it and flags
 * bit 0x2, and executeBindings shows it in emptyText, hiding that view when the message is an
 * empty string. The included counter header is invalidated, given the lifecycle owner and executed
 * together with this binding.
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

public final class PlaylistBindingImpl extends SearchResultBinding3  {

    @Nullable
    public static final IncludedLayouts INCLUDED_LAYOUTS;
    static {
        // Six slots, numbered 0 to 5. The view in slot 1 includes header_summary_with_sort_button,
        // whose binding lands in slot 3 and becomes counterText.
        INCLUDED_LAYOUTS = new IncludedLayouts(6);
        INCLUDED_LAYOUTS.setIncludes(1, 
            new String[] {"header_summary_with_sort_button"},
            new int[] {3},
            new int[] {R.layout.header_summary_with_sort_button});
    }
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    static {
        // The refresh layout and the list have no binding tag and are found by id into slots 4 and
        // 5.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.swipe_refresh, 4);
        VIEW_ID_MAP.put(R.id.rv_playlist, 5);
    }

    public PlaylistBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDED_LAYOUTS, VIEW_ID_MAP));
    }
    private PlaylistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (app.databinding.CounterTextBinding) bindings[3]
            , (IndexFastScrollRecyclerView) bindings[5]
            , (UntouchableSwipeRefreshLayout) bindings[4]
            , (TextView) bindings[2]
            );
        setContainedBinding(this.counterText);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Resets the flags to the full-rebind bit 0x4, which falls inside the 0x6 mask, so the next
     * pass rewrites emptyText. counterText is invalidated as well.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        counterText.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (counterText.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 11 is accepted, and it is routed to setEmptyMessage; any other id returns
     * false.
     */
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

    /**
     * The message is kept in mKeyword, and bit 0x2 makes the next pass reapply it.
     */
    @Override
    public final void setEmptyMessage(@Nullable String Keyword) {
        this.mKeyword = Keyword;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        counterText.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderSummaryBinding((app.databinding.CounterTextBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 from the header binding is outside the 0x6 mask in executeBindings, so it only marks
     * this binding as pending.
     */
    private boolean onChangeHeaderSummaryBinding(app.databinding.CounterTextBinding HeaderSummaryBinding, int fieldId) {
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
        // Flags are taken and zeroed under the lock so that updates arriving during the pass wait
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String keyword = mKeyword;
        int keywordVisibility = View.VISIBLE;

        if ((dirtyFlags & 0x6L) != 0) {
            // a null keyword counts as not empty
            boolean keywordNotEmpty = !(keyword != null ? keyword.isEmpty() : false);
            if((dirtyFlags & 0x6L) != 0) {
                if(keywordNotEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // For example, "" gives keywordNotEmpty false and emptyText GONE, while "No playlists"
            // stays VISIBLE.
            if (!keywordNotEmpty) {
                keywordVisibility = View.GONE;
            }
        }
        // Text and visibility are written together whenever the keyword or a full rebind is
        // flagged.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, keyword);
            this.emptyText.setVisibility(keywordVisibility);
        }
        // The header binding runs after this one on every pass and returns at once when nothing is
        // pending.
        executeBindingsOn(counterText);
    }
    // bit 0: header binding, bit 1: keyword, bit 2: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
