/*
 * Binds the add-music screen: a view pager, a tab layout and two included layouts, a toolbar with
 * left and right buttons and a search bar. The constructor maps the inflated views into five
 * slots, hands them to the base class, registers both included bindings as children and calls
 * invalidateAll. After that, setViewModel or a change in either child sets bits in dirtyFlags and
 * requests a rebind. executeBindings clears the bits under the lock, reattaches the page listener
 * only when the view model bits are set, and always runs the children's pending bindings.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;
import binding.ViewPagerBindings;

public final class FragmentAddMusicBinding extends AddMusicPagerBinding {
    /**
     * Five binding slots; the root in slot 0 includes the toolbar layout into slot 2 and the
     * search bar layout into slot 3.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);
    /**
     * Views found only by id: the tab layout goes into slot 4.
     */
    @Nullable
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Bits: 1 search bar child changed, 2 toolbar child changed, 4 view model replaced, 8 full
     * invalidate. It starts with all bits set, and the constructor's invalidateAll replaces that
     * with 8.
     */
    public long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"toolbar_left_right_button", "layout_search_bar"}, new int[]{2, 3}, new int[]{R.layout.toolbar_left_right_button, R.layout.layout_search_bar});
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.tab_layout, 4);
    }

    public FragmentAddMusicBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEW_ID_MAP));
    }

    private FragmentAddMusicBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (ViewPager) bindings[1], (SearchBarBinding) bindings[3], (TabLayout) bindings[4], (ButtonBarBinding) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // mapBindings has already used the tags to find the views, so they are cleared here.
        this.viewPager.setTag(null);
        // Makes both included bindings children of this one, so their passes are driven from
        // executeBindings here.
        setContainedBinding(this.toolbarInclude);
        setContainedBinding(this.emptyState);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 57 is accepted; any other id returns false so the caller can try
        // elsewhere.
        if (57 != variableId) {
            return false;
        }
        setViewModel((AddMusicPagerViewModel) value);
        return true;
    }

    @Override
    public void setViewModel(@Nullable AddMusicPagerViewModel addMusicPagerViewModel) {
        this.viewModel = addMusicPagerViewModel;
        synchronized (this) {
            // Sets bit 4 under the lock, so a pass on another thread either sees it or leaves it
            // for the next pass.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the search bar child and field 1 the toolbar child; any other id is ignored.
        if (localFieldId == 0) {
            return onChangeSearchBar((SearchBarBinding) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeToolbarInclude((ButtonBarBinding) object, fieldId);
    }

    private boolean onChangeSearchBar(SearchBarBinding searchBarBinding, int i) {
        // Only field id 0 marks the binding dirty; other property ids of the child return false.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeToolbarInclude(ButtonBarBinding buttonBarBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps any bits set during this pass for the next
            // one instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ViewPager.OnPageChangeListener simpleOnPageChangeListener = null;
        PagerViewModel pagerViewModel = this.viewModel;
        // Mask 12 is bit 4 (view model) plus bit 8 (full invalidate). Example: after invalidateAll
        // the flags are 8, and 8 & 12 = 8, so the listener is read; with only bit 1 set, 1 & 12 =
        // 0 and the pager is left alone.
        if (!((dirtyFlags & 12) == 0 || pagerViewModel == null)) {
            simpleOnPageChangeListener = pagerViewModel.getPageSelectedListener();
        }
        if ((dirtyFlags & 12) != 0) {
            // With no view model the listener stays null, and null is passed for the pager.
            ViewPagerBindings.setPageChangeListener(this.viewPager, simpleOnPageChangeListener);
        }
        // The children are executed on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.toolbarInclude);
        ViewDataBinding.executeBindingsOn(this.emptyState);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone selects every expression in
            // executeBindings.
            this.dirtyFlags = 8;
        }
        this.toolbarInclude.invalidateAll();
        this.emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either child also counts, so the parent reports dirty until both
            // children are done.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbarInclude.hasPendingBindings()) {
            return true;
        }
        if (this.emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children get the same owner, so their LiveData observations follow the same
        // lifecycle.
        this.toolbarInclude.setLifecycleOwner(lifecycleOwner);
        this.emptyState.setLifecycleOwner(lifecycleOwner);
    }
}
