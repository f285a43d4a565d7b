/*
 * Binds a pager screen that holds a view pager, a tab layout and two included layouts, driven by
 * one PagerViewModel variable. setViewModel marks bit 0x4 and requests a rebind. executeBindings
 * then reads the page-selected listener from the view model, installs it on the pager, and finally
 * runs both includes' pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner
 * reach both includes as well.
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

import binding.ViewPagerBindings;
import com.google.android.material.tabs.TabLayout;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;

public final class PagerBinding3 extends PagerBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  static {
    // Five slots; both includes live inside the view at slot 0, with toolbar_default going to slot
    // 2 and layout_search_bar to slot 3, which matches the casts in the constructor.
    includedLayouts =
            new ViewDataBinding.IncludedLayouts(5);
    includedLayouts.setIncludes(0,
            new String[] {"toolbar_default", "layout_search_bar"},
            new int[] {2, 3},
            new int[] {R.layout.toolbar_default, R.layout.layout_search_bar});
  }
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // The tab layout has an id but no expression, so it is looked up by id and placed at slot 4.
    viewsWithIds.put(R.id.tab_layout, 4);
  }
  /**
   * All bits are set until the constructor's invalidateAll replaces the value with 0x8.
   */
  public long mDirtyFlags = -1L;

  public PagerBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }

  private PagerBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root,
      (ViewPager) bindings[1],
      (SearchBarBinding) bindings[3],
      (TabLayout) bindings[4],
      (PlaybackControlsBinding) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.viewPager.setTag(null);
    // Links both include bindings so they rebind and follow lifecycle changes together with this
    // one.
    setContainedBinding(this.toolbarBinding);
    setContainedBinding(this.progressBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (progressBinding.hasPendingBindings()) {
        return true;
    }
    if (toolbarBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 marks every binding of this layout as dirty
        mDirtyFlags = 8L;
    }
    progressBinding.invalidateAll();
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 observes the search bar include and slot 1 the other include; each sets only
            // its own bit, which keeps hasPendingBindings true until the next pass clears it.
            return onChangeSearchBar((SearchBarBinding) object, fieldId);
        case 1 :
            return onChangeItem((PlaybackControlsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeSearchBar(SearchBarBinding SearchBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItem(PlaybackControlsBinding Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 57 is accepted; any other id returns false and changes nothing.
    if (57 == variableId) {
      setViewModel((PagerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    @Override
    public final void setViewModel(@Nullable PagerViewModel ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
        // Bit 0x4 together with the invalidate bit 0x8 makes up mask 0xc, the only test
        // executeBindings uses.
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
    }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    progressBinding.setLifecycleOwner(lifecycleOwner);
    toolbarBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
        PagerViewModel viewModel = mViewModel;
        ViewPager.OnPageChangeListener viewModelPageSelectedListener = null;



        // With a null view model the listener stays null. Example: flags of 0x4 or 0x8 each give a
        // non-zero result with 0xc, while 0x1 alone gives zero, so a search bar change never
        // touches the pager.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.pageSelectedListener
                viewModelPageSelectedListener = viewModel.getPageSelectedListener();
        }
        // This is a separate test so that the listener, even a null one, is still passed to the
        // pager when the view model is null.
        if ((dirtyFlags & 0xcL) != 0) {
                ViewPagerBindings.setPageChangeListener(this.viewPager, viewModelPageSelectedListener);
        }
    // The includes run their own pending bindings at the end of this pass.
    executeBindingsOn(progressBinding);
    executeBindingsOn(toolbarBinding);
  }
}
