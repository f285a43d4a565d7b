/*
 * Binds a playlist-edit screen whose only bound content is an included toolbar binding; the
 * RecyclerView is mapped but given no data here. Invalidation, pending-work checks and the
 * lifecycle owner are all forwarded to the included binding. executeBindings clears this binding's
 * own bits and then runs the included binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.R;
import app.viewmodel2.MyPlaylistEditViewModel;

public final class FragmentEditMyPlaylistDetailBinding extends RecyclerBinding {
  // pending change bits: 0x1 included toolbar, 0x4 everything
  public long dirtyFlags = -1L;

  public FragmentEditMyPlaylistDetailBinding(@NonNull View rootView,
      @Nullable DataBindingComponent bindingComponent) {
    // Three slots: slot 0 is the root LinearLayoutCompat, slot 1 the included toolbar binding
    // declared in INCLUDES, and slot 2 rv_music from VIEW_IDS.
    this(rootView, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, rootView, 3, INCLUDES, VIEW_IDS));
  }

  private FragmentEditMyPlaylistDetailBinding(View rootView, DataBindingComponent bindingComponent,
      Object[] bindings) {
    super(bindingComponent, rootView, (RecyclerView) bindings[2], (ButtonBarBinding) bindings[1]);
    ((LinearLayoutCompat) bindings[0]).setTag(null);
    // Links the toolbar binding to this one as its parent, so the two are rebound together.
    setContainedBinding(this.includedView);
    setRootTag(rootView);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 4;
    }
    // Invalidates the toolbar too, so a full rebind also refreshes its views.
    includedView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the toolbar counts as pending here, even when this binding's own bits are
    // clear.
    if (includedView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (57 == variableId) {
        // Id 57 stores the view model directly, without the dirty bit or rebind request; nothing
        // in executeBindings reads it.
        this.viewModel = (MyPlaylistEditViewModel) variable;
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable MyPlaylistEditViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeEmptyState((ButtonBarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyState(ButtonBarBinding emptyState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              dirtyFlags |= 1;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    includedView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
    // No views of its own are bound, so executing the toolbar binding is the whole pass.
    ViewDataBinding.executeBindingsOn(includedView);
  }

  @Nullable
  public static final ViewDataBinding.IncludedLayouts INCLUDES;
  @Nullable
  public static final SparseIntArray VIEW_IDS;
  static {
    INCLUDES = new ViewDataBinding.IncludedLayouts(3);
    INCLUDES.setIncludes(0, new String[] {"toolbar_left_right_button"}, new int[] {1}, new int[] {R.layout.toolbar_left_right_button});
    VIEW_IDS = new SparseIntArray();
    VIEW_IDS.put(R.id.rv_music, 2);
  }
}
