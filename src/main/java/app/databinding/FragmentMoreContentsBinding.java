/*
 * Binds a list screen with a toolbar, a summary header and a play-button header above a
 * RecyclerView inside a SwipeRefreshLayout. The constructor maps seven slots and gives the header,
 * list, refresh layout and toolbar (as footer) to HeaderPlayButtonsBinding. It keeps the
 * play-button header binding itself in mboundView43. Callers feed the binding through
 * setHeaderViewModel and setIsEmpty, and each call sets a dirty bit and requests a rebind.
 * executeBindings then shows or hides the list, passes the view model to the play-button header
 * and runs the three included bindings.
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

import app.viewmodel2.MoreContentsViewModel;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public final class FragmentMoreContentsBinding extends HeaderPlayButtonsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 includes toolbar_default at slot 2. Slot 1, an inner ConstraintLayout, includes
        // header_summary at slot 3 and header_play_button at slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {2},
            new int[] {R.layout.toolbar_default});
        sIncludes.setIncludes(1,
            new String[] {"header_summary", "header_play_button"},
            new int[] {3, 4},
            new int[] {R.layout.header_summary,
                R.layout.header_play_button});
        sViewsWithIds = new SparseIntArray();
        // Views found by id fill slots 5 and 6, so the array needs seven entries.
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.rv_contents, 6);
    }
    // views
    @Nullable
    public final HeaderPlayButtonBinding mboundView43;

    public FragmentMoreContentsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentMoreContentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (header_summary) becomes header, and slot 2 (toolbar_default) becomes footer.
        super(bindingComponent, root, (BadgeBinding) bindings[3], (RecyclerView) bindings[6],
            (SwipeRefreshLayout) bindings[5], (PlaybackControlsBinding) bindings[2]);
        setContainedBinding(this.header);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // The play-button header binding is not given to the base class. That is why it is kept
        // here and gets its own invalidate, pending, lifecycle and execute calls below.
        this.mboundView43 = (HeaderPlayButtonBinding) bindings[4];
        setContainedBinding(this.mboundView43);
        setContainedBinding(this.footer);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 header changed, 0x2 footer changed, 0x4 header view model set, 0x8
            // isEmpty set, 0x10 full invalidate.
            mDirtyFlags = 0x10L;
        }
        footer.invalidateAll();
        header.invalidateAll();
        mboundView43.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (mboundView43.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the header binding and id 1 is the footer binding. A whole-object change
        // of either one returns true, and any other local id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((BadgeBinding) object, fieldId);
            case 1 :
                return onChangeFooter((PlaybackControlsBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(BadgeBinding Header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    private boolean onChangeFooter(PlaybackControlsBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        mboundView43.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 18 stores the play-button header's view model. Id 57 is only cast to
        // MoreContentsViewModel and reported as handled. Any other id returns false.
        if (18 == variableId) {
            setHeaderViewModel((HeaderPlayButtonViewModel) variable);
        }
        else {
            if (57 != variableId) {
                return false;
            }
            MoreContentsViewModel moreContentsViewModel = (MoreContentsViewModel) variable;
        }
        return true;
    }

    @Override
    public void setHeaderViewModel(@Nullable HeaderPlayButtonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that property 18 changed, then schedules a rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /** Set by the fragment when loading has finished with an empty list; the list is hidden then. */
    public void setIsEmpty(@Nullable Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            // 0x8 selects the list-visibility update in executeBindings without touching the
            // header view model.
            mDirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsEmpty() {
        return mIsEmpty;
    }

    @Override
    public void refreshBindings() {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under one lock, so changes made while views update
            // go into the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeaderPlayButtonViewModel viewModel = mViewModel;
        // 0x18 means isEmpty was set or everything was invalidated. For example, setIsEmpty(true)
        // leaves 0x8: 0x8 & 0x18 is nonzero, so the list becomes GONE, but 0x8 & 0x14 is zero, so
        // the header view model is not pushed again. A null mIsEmpty counts as not empty and shows
        // the list.
        if ((dirtyFlags & 0x18L) != 0) {
            this.recyclerView.setVisibility(Boolean.TRUE.equals(mIsEmpty) ? View.GONE : View.VISIBLE);
        }
        // 0x14 means a new header view model or a full invalidate, and a null view model is passed
        // through as it is.
        if ((dirtyFlags & 0x14L) != 0) {
            this.mboundView43.setViewModel(viewModel);
        }
        // The included bindings run after this binding's own views, in footer, header, play-button
        // order.
        executeBindingsOn(footer);
        executeBindingsOn(header);
        executeBindingsOn(mboundView43);
    }
    @Nullable
    private Boolean mIsEmpty;
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
