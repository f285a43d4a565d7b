/*
 * Binds a paged list screen's layout to an empty-state title and a play-button view model, with
 * two included bindings. The title fills emptyText, which is hidden when the title is empty, and
 * the view model is passed down to the included play-button binding. Setters set dirty bits and
 * request a rebind. executeBindings clears the bits under the lock, applies only the parts whose
 * bits are set, then runs both included bindings.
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
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public final class FragmentPagerChildMusicBinding extends HeaderPlayListBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the summary header is included under the root, slot 0, and lands in slot 3
        // as headerBar; the play-button header is included under the inner layout, slot 1, and
        // lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"header_summary"},
            new int[] {3},
            new int[] {R.layout.header_summary});
        sIncludes.setIncludes(1, 
            new String[] {"header_play_button"},
            new int[] {4},
            new int[] {R.layout.header_play_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.rv_music, 6);
    }
    public long mDirtyFlags = -1L;
    /**
     * The play-button binding, which is not passed to the superclass; it is invalidated, queried,
     * given the lifecycle owner and rebound alongside headerBar.
     */
    @Nullable
    public final HeaderPlayButtonBinding mboundView4;

    public FragmentPagerChildMusicBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPagerChildMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (BadgeBinding) bindings[3]
            , (RecyclerView) bindings[6]
            , (UntouchableSwipeRefreshLayout) bindings[5]
            , (TextView) bindings[2]
            );
        setContainedBinding(this.headerBar);
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.mboundView4 = (HeaderPlayButtonBinding) bindings[4];
        // Links it to this binding so its rebind requests are scheduled through this one.
        setContainedBinding(this.mboundView4);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-pass bit, present in both the 0xa and 0xc masks.
            mDirtyFlags = 0x8L;
        }
        this.headerBar.invalidateAll();
        this.mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBar.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
    // 11 is the id setEmptyMessage reports and 57 the one setVm reports; any other id returns
    // false.
    if (11 == variableId) {
        setEmptyMessage((String) variable);
    }
    else if (57 == variableId) {
        setVm((HeaderPlayButtonViewModel) variable);
    }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBar.setLifecycleOwner(lifecycleOwner);
        this.mboundView4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setEmptyMessage(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public final void setVm(@Nullable HeaderPlayButtonViewModel Vm) {
        // The view model itself is not observed here; a new one reaches the play-button binding on
        // the next pass.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderBar((BadgeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only headerBar is registered, under local id 0; field id 0 means the whole object changed.
     */
    private boolean onChangeHeaderBar(BadgeBinding HeaderBar, int fieldId) {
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
            mDirtyFlags = 0;
        }
        String title = mTitle;
        int mboundView2VISIBLEMboundView2GONE = View.VISIBLE;
        HeaderPlayButtonViewModel vm = mVm;

        if ((dirtyFlags & 0xaL) != 0) {
            // a null title counts as not empty
            boolean titleNotEmpty = !(title != null ? title.isEmpty() : false);
            if ((dirtyFlags & 0xaL) != 0) {
                if(titleNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // For example, "" hides the text, while any other string, or null, leaves it VISIBLE
            // showing that string.
            if (!titleNotEmpty) {
                mboundView2VISIBLEMboundView2GONE = View.GONE;
            }
        }
        // 0xc is the view model bit 0x4 or the full-pass bit; setVm alone gives 0x4, which passes
        // this test but not the 0xa one, so emptyText is left alone.
        if ((dirtyFlags & 0xcL) != 0) {
            // Handing over the view model before executeBindingsOn(mboundView4) below lets the
            // child bind it in this same pass.
            this.mboundView4.setViewModel(vm);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, title);
            this.emptyText.setVisibility(mboundView2VISIBLEMboundView2GONE);
        }
        executeBindingsOn(headerBar);
        executeBindingsOn(mboundView4);
    }
    /* flag mapping
        flag 0 (0x1L): headerBar
        flag 1 (0x2L): title
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): title is empty
        flag 5 (0x20L): title is not empty
    flag mapping end*/
}
