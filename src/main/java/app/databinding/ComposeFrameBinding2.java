/*
 * Binds a layout that holds a ComposeView inside a FrameLayout and has no variables to push into
 * its views. The constructor maps both views, tags the root and calls invalidateAll, which sets
 * the single dirty bit and requests a rebind. executeBindings only clears that bit, so
 * hasPendingBindings reports false after the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import jp.alvono.recmusic.R;

public final class ComposeFrameBinding2 extends ComposeFrameBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ComposeView has no binding tag, so it is found by id and stored at slot 1 of the
    // two-slot bindings array; slot 0 holds the tagged root FrameLayout.
    sViewsWithIds.put(R.id.compose_view, 1);
  }

  public long mDirtyFlags = -1;

  public ComposeFrameBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private ComposeFrameBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, (ComposeView) bindings[1]
    , (FrameLayout) bindings[0]
    );
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero value makes hasPendingBindings true; executeBindings resets it to zero.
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
    // Every variable id is reported as accepted, although nothing is stored or bound.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
