/*
 * Binds a layout that has no variables and whose only mapped view is a root ConstraintLayout, so
 * binding comes down to clearing one dirty flag. The constructor maps one view, clears its tag,
 * tags the root and calls invalidateAll so that the first rebind is scheduled.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EmptyLayoutBinding extends BaseBinding {
  public long mDirtyFlags = -1L;

  public EmptyLayoutBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
  }

  private EmptyLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] params) {
    super(bindingComponent, view);
    ((ConstraintLayout) params[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // The value 1 is the only bit in use, and it stands for "needs a pass".
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      // Accepts any id and value without storing either, and always reports success.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        // Nothing is bound here, so executing only resets the flag that hasPendingBindings reads.
        mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
