/*
 * Binds a layout with no binding expressions: the root view is mapped and untagged, and the dirty
 * bit set by invalidateAll is cleared on the first execution without any view being touched.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class MiniPlayerPaddingBinding extends EmptyBaseBinding {

  public long dirtyFlags = -1;

  public MiniPlayerPaddingBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // One slot: only the root view is mapped, with no includes and no id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private MiniPlayerPaddingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(bindingComponent, root);
    ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // Only clears the flag, so hasPendingBindings reports false after the first pass.
    synchronized (this) {
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change is handled.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

}
