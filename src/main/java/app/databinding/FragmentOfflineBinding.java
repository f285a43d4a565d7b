/*
 * Binds the offline pager fragment: a root ConstraintLayout, a ViewPager, a TabLayout and two
 * included layouts, toolbar_right_button as toolbar and layout_search_bar as header, all passed to
 * TabPagerBinding. Its one data input is an OfflinePagerViewModel stored in the PagerViewModel
 * field model, whose page-selected listener executeBindings attaches to the ViewPager. Dirty bits
 * are 0x1 header changed, 0x2 toolbar changed, 0x4 view model replaced and 0x8 full invalidation,
 * copied and cleared under the lock before use. Invalidation, pending checks, the lifecycle owner
 * and each pass are forwarded to both included bindings, toolbar first.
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
import app.viewmodel2.OfflinePagerViewModel;

public final class FragmentOfflineBinding extends TabPagerBinding {
  public long dirtyFlags = -1L;
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
  
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  
  static {
    // Root slot 0 includes toolbar_right_button at slot 2 and layout_search_bar at slot 3; the
    // ViewPager is slot 1 and tab_layout slot 4, five slots in all.
    sIncludes.setIncludes(0, new String[] { "toolbar_right_button", "layout_search_bar" }, new int[] { 2, 3 }, new int[] { R.layout.toolbar_right_button, R.layout.layout_search_bar });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tab_layout, 4);
  }
  
  public FragmentOfflineBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  
  // The views are mapped once and then handed to the base binding.
  private FragmentOfflineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ViewPager) bindings[1], (SearchBarBinding) bindings[3], (TabLayout) bindings[4], (ToolbarRightButtonBinding) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.viewPager.setTag(null);
    setContainedBinding(this.header);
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
    PagerViewModel model = this.model;
    // Mask 0xC covers a new model (0x4) or a full invalidation (0x8). Example: flags 0x9, from a
    // header change after invalidateAll, pass the mask, so the listener is read again; flags 0x1
    // alone give 0x1 & 0xC = 0 and leave the listener untouched.
    if ((localDirtyFlags & 0xCL) != 0L && model != null) {
      onPageChangeListener = model.getPageSelectedListener();
    } else {
      onPageChangeListener = null;
    } 
    if ((0xCL & localDirtyFlags) != 0L)
      ViewPagerBindings.setPageChangeListener(this.viewPager, onPageChangeListener); 
    ViewDataBinding.executeBindingsOn(this.toolbar);
    ViewDataBinding.executeBindingsOn(this.header);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (toolbar.hasPendingBindings())
      return true; 
    return header.hasPendingBindings();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 8L;
    } 
    toolbar.invalidateAll();
    header.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is header and 1 is toolbar; the id picks which dirty bit, 0x1 or 0x2, gets
    // set.
    switch (localFieldId) {
      case 0:
        return onChangeHeader((SearchBarBinding)object, fieldId);
      case 1:
        return onChangeToolbar((ToolbarRightButtonBinding)object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeHeader(SearchBarBinding Header, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeToolbar(ToolbarRightButtonBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    header.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (57 == variableId) {
      setViewModel((OfflinePagerViewModel)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  @Override
  public final void setViewModel(@Nullable OfflinePagerViewModel OfflinePagerViewModel) {
    // Setting bit 0x4 and requesting a rebind makes the next pass read the listener again;
    // notifyPropertyChanged(57) tells observers of this binding that variable 57 changed.
    this.model = OfflinePagerViewModel;
    synchronized (this) {
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(57);
    super.requestRebind();
  }
}
