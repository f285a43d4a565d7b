/*
 * Binds a start-image row: a tap on its root layout posts the bound ItemArtistViewModel's artist,
 * wrapped in an Event, to that view model's artist event. Dirty bits are 0x1 for a new view model
 * and 0x2 for a full invalidate. executeBindings acts only on the full-invalidate bit, attaching
 * the single ClickCallback made in the constructor. Because onClick reads itemState at tap time, a
 * new view model needs no view to be rebound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.Event;
import app.viewmodel2.ItemArtistViewModel;
import callback.ClickCallback;
import jp.alvono.recmusic.R;

public final class StartImageBindingImpl extends ItemStateBinding implements ClickCallback.ClickHandler {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray ();
    // Maps the image id to slot 1 so mapBindings finds it by id; slot 0 is the root.
    sViewsWithIds.put (R.id.image_start, 1);
  }

  @NonNull
  public final ConstraintLayout mRoot;
  @Nullable
  public final ClickCallback mCallback;
  public long mDirtyFlags = -1L;

  public StartImageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this (root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }

  private StartImageBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super (bindingComponent, root);
    final ImageView imageStart = (ImageView) bindings[1];
    mRoot = (ConstraintLayout) bindings[0];
    mRoot.setTag(null);
    super.setRootTag(root);
    // Source id 1 is passed back to onClick as sourceId.
    mCallback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (57 == variableId) {
      this.setViewModel((ItemArtistViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ItemArtistViewModel ItemState) {
    // executeBindings tests only 0x2, so bit 0x1 changes no view. It still keeps
    // hasPendingBindings true until the next pass.
    this.itemState = ItemState;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A fresh binding has flags 0x2, so the first pass attaches the listener. A later setViewModel
    // gives 0x1, and 0x1 & 0x2 is zero, so nothing is rebound.
    if ((dirtyFlags & 0x2L) != 0) {
      binding.ViewBindings.setOnClick(this.mRoot, mCallback);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    final ItemArtistViewModel itemState = this.itemState;
    // itemState != null
    final boolean itemStateJavaLangObjectNull = (itemState) != (null);
    // With no view model bound, the tap does nothing.
    if ((itemStateJavaLangObjectNull)) {
      itemState.getArtistEvent().setValue(new Event<>(itemState.getItemArtist()));
    }
  }

    @Nullable
    public ItemArtistViewModel getViewModel() {
        return itemState;
    }
}
