/*
 * Binds a fragment layout made of a root ConstraintLayout, an included toolbar_left_right_button
 * layout held as emptyBar, a SwipeRefreshLayout and a RecyclerView, handing the views to
 * RecyclerRefreshBinding. The binding keeps no data variables of its own; its work is keeping the
 * included binding in step. invalidateAll, executeBindings, hasPendingBindings and
 * setLifecycleOwner each act on this binding and then on emptyBar, and a change reported by
 * emptyBar marks this binding dirty.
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

import jp.alvono.recmusic.R;

public final class FragmentDeletePlaybackHistoryVideoBinding extends RecyclerRefreshBinding {
  public long dirtyFlags = -1L;
  
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
  
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0, the root, includes toolbar_left_right_button, whose binding lands in slot 1.
    sIncludes.setIncludes(0, new String[] { "toolbar_left_right_button" }, new int[] { 1 }, new int[] { R.layout.toolbar_left_right_button });
    sViewsWithIds = new SparseIntArray();
    // Views with ids take the remaining slots, swipe_refresh at 2 and rv_video at 3, so
    // mapBindings needs 4 slots.
    sViewsWithIds.put(R.id.swipe_refresh, 2);
    sViewsWithIds.put(R.id.rv_video, 3);
  }
  
  public FragmentDeletePlaybackHistoryVideoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  
  // The views are mapped once and then handed to the base binding.
  private FragmentDeletePlaybackHistoryVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (ButtonBarBinding) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setContainedBinding(this.emptyBar);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    } 
    ViewDataBinding.executeBindingsOn(this.emptyBar);
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    return emptyBar.hasPendingBindings();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    } 
    emptyBar.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // emptyBar, registered through setContainedBinding, is the only observed local field, so any
    // other local field id is ignored.
    if (localFieldId != 0)
      return false; 
    return onChangeEmptyBar((ButtonBarBinding)object, fieldId);
  }
  
  private boolean onChangeEmptyBar(ButtonBarBinding EmptyBar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        // Field id 0 means the included binding changed as a whole; bit 0x1 records it, and
        // returning true lets the framework schedule a rebind.
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    emptyBar.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as set while storing nothing.
    return true;
  }
}
