/*
 * Binds a screen made of a recycler view and one included toolbar layout, with no variables of its
 * own. The only state is the dirty flags, and every method works through the included binding.
 * invalidateAll and setLifecycleOwner reach it, and hasPendingBindings asks it. executeBindings
 * clears this object's flags and then runs the include's pending bindings.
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

import jp.alvono.recmusic.R;

public final class RecyclerInfoBinding extends RecyclerBinding2 {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  static {
    includedLayouts =
            new ViewDataBinding.IncludedLayouts(3);
    // The toolbar_default include sits inside the view at slot 0, and its binding goes to slot 1.
    includedLayouts.setIncludes(0,
            new String[] {"toolbar_default"},
            new int[] {1},
            new int[] {R.layout.toolbar_default});
  }
  @Nullable
  public static final SparseIntArray viewsWithIds;
  static {
    viewsWithIds = new SparseIntArray();
    // The recycler has an id but no expression, so it is found by id and stored at slot 2.
    viewsWithIds.put(R.id.rv_info, 2);
  }
  /**
   * Bit 0x1 marks a change reported by the include and 0x2 a full invalidate; all bits are set
   * until the constructor's invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public RecyclerInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
  }

  private RecyclerInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
      Object[] bindings) {
    super(bindingComponent, root,
      (RecyclerView) bindings[2],
      (PlaybackControlsBinding) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // The progressBinding field is the toolbar_default include mapped at index 1; the recycler at index 2 has
    // no binding.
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
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x2 marks every binding of this layout as dirty
        mDirtyFlags = 2L;
    }
    progressBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 is the only observed slot; its bit only keeps hasPendingBindings true until
            // the next pass clears it.
            return onChangeItem((PlaybackControlsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(PlaybackControlsBinding Item, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id without storing anything, so a caller that sets a variable here
    // sees success while nothing changes.
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    progressBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // No view update here depends on the flags, so they are only cleared before the include's
      // own bindings run.
      mDirtyFlags = 0;
    }
    executeBindingsOn(progressBinding);
  }
}
