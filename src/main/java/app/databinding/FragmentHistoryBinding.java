/*
 * Binds a pager fragment layout (a root ConstraintLayout, a ViewPager, a TabLayout and an included
 * toolbar_right_button layout held as toolbar) and passes the views to PagerBinding4. Its one data
 * input is a PagerViewModel whose page-selected listener executeBindings attaches to the
 * ViewPager. Dirty bits record why a pass is due: 0x1 toolbar changed, 0x2 view model replaced,
 * 0x4 full invalidation. executeBindings copies and clears them under the lock before acting, so
 * changes that arrive during a pass set fresh bits for the next one. Every pass also runs the
 * toolbar's pending bindings.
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

import binding.ViewPagerBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;

public final class FragmentHistoryBinding extends PagerBinding4 {
  public long dirtyFlags = -1L;
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Root slot 0 includes toolbar_right_button into slot 2; the ViewPager sits in slot 1 and
    // tab_layout in slot 3.
    sIncludes.setIncludes(0, new String[] { "toolbar_right_button" }, new int[] { 2 }, new int[] { R.layout.toolbar_right_button });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 3);
  }
  
  public FragmentHistoryBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  // The views are mapped once and then handed to the base binding.
  private FragmentHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ViewPager) bindings[1], (TabLayout) bindings[3], (ToolbarRightButtonBinding) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.viewPager.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    ViewPager.OnPageChangeListener onPageChangeListener;
    long localDirtyFlags;
    synchronized (this) {
      localDirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    PagerViewModel viewModel = this.viewModel;
    // Mask 0x6 covers a new view model (0x2) or a full invalidation (0x4). Example: right after
    // construction the flags are 4, so with no view model yet the listener is null and the pager's
    // listener is set to null; a toolbar-only change (flags 1) skips this and leaves the listener
    // in place.
    if ((localDirtyFlags & 0x6L) != 0L && viewModel != null) {
      onPageChangeListener = viewModel.getPageSelectedListener();
    } else {
      onPageChangeListener = null;
    } 
    if ((localDirtyFlags & 0x6L) != 0L)
      ViewPagerBindings.setPageChangeListener(this.viewPager, onPageChangeListener); 
    ViewDataBinding.executeBindingsOn(this.toolbar);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    return toolbar.hasPendingBindings();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, which drops earlier bits; 0x4 alone suffices because it passes
      // the 0x6 mask.
      this.dirtyFlags = 4L;
    } 
    toolbar.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    if (localFieldId != 0)
      return false; 
    return onChangeToolbar((ToolbarRightButtonBinding)object, fieldId);
  }
  
  private boolean onChangeToolbar(ToolbarRightButtonBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (57 == variableId) {
      setViewModel((PagerViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  @Override
  public final void setViewModel(@Nullable PagerViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(57);
    super.requestRebind();
  }
}
