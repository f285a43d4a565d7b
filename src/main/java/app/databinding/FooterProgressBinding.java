/*
 * Binds a footer layout whose only mapped view is its root ConstraintLayout, and sets no view
 * property from data. The dirty flag only tells the binding framework whether a pass is due: the
 * constructor and invalidateAll set it and request a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel;

public final class FooterProgressBinding extends BaseBinding2 {
  /**
   * Starts with every bit set; the constructor replaces it with 2 through invalidateAll.
   */
  public long dirtyFlags = -1L;
  
  public FooterProgressBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root);
    Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public final void updateViews() {}
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 2L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 57 is accepted; any other id returns false, and an object of a non-matching
    // type fails the cast.
    if (57 == variableId) {
      FooterLoadMoreViewModel variable_ = (FooterLoadMoreViewModel)variable;
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
}
