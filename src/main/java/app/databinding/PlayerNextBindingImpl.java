/*
 * Binds a "next" row: a tap on its root layout posts the bound AlbumViewModel2's item, wrapped in
 * an Event, to that view model's clickEvent. Dirty bits are 0x1 for a new view model and 0x2 for a
 * full invalidate. executeBindings reattaches the root listener whenever either bit is set,
 * reusing one cached ClickHandler and pointing it at the current view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.event.Event;
import app.viewmodel2.AlbumViewModel2;
import jp.alvono.recmusic.R;

public final class PlayerNextBindingImpl extends ItemValueBinding {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Two view ids map to slots 1 and 2 so mapBindings can find them by id; slot 0 is the root.
    sViewsWithIds = new SparseIntArray ();
    sViewsWithIds.put (R.id.image_last, 1);
    sViewsWithIds.put (R.id.text_next_label, 2);
  }

  @NonNull
  public final ConstraintLayout mRoot;
  /**
   * Created on the first rebind that has a non-null view model and then kept, so later rebinds
   * only swap its value.
   */
  public ClickHandler mClickHandler;
  public long mDirtyFlags = -1L;

  public PlayerNextBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this (root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PlayerNextBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super (bindingComponent, root);
    ImageView imageLast = (ImageView) bindings[1];
    TextView textNextLabel = (TextView) bindings[2];
    mRoot = (ConstraintLayout) bindings[0];
    mRoot.setTag(null);
    super.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only the full-invalidate bit is set; the listener mask 0x3 includes it.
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
      this.setViewModel((AlbumViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AlbumViewModel2 ItemValue) {
    this.mViewModel = ItemValue;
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
    AlbumViewModel2 itemValue = this.mViewModel;
    ClickHandler itemValueClickHandlerAndroidViewViewOnClickListener = null;
    // After setViewModel(vm) the flags are 0x1, and 0x1 & 0x3 is non-zero, so the handler is
    // created if needed, given value vm and set on the root. After setViewModel(null) the local
    // stays null, and null is passed to setOnClick.
    if ((dirtyFlags & 0x3L) != 0) {
      if (itemValue != null) {
        // reuse the cached click handler, creating it on first use
        itemValueClickHandlerAndroidViewViewOnClickListener = mClickHandler;
        if (itemValueClickHandlerAndroidViewViewOnClickListener == null) {
          itemValueClickHandlerAndroidViewViewOnClickListener = new ClickHandler();
          mClickHandler = itemValueClickHandlerAndroidViewViewOnClickListener;
        }
        itemValueClickHandlerAndroidViewViewOnClickListener.value = itemValue;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      binding.ViewBindings.setOnClick(this.mRoot, itemValueClickHandlerAndroidViewViewOnClickListener);
    }
  }
  /**
   * Reads its value field at click time, so rebinding to a new view model changes what a tap posts
   * without creating a new listener.
   */
  public static final class ClickHandler implements android.view.View.OnClickListener{
    public AlbumViewModel2 value;
    @Override
    public final void onClick(android.view.View arg0) {
      AlbumViewModel2 value = this.value;
      value.clickEvent.setValue(new Event<>(value.item));
    }
  }
}
