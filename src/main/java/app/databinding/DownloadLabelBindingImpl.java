/*
 * Binds a download label whose root layout reports taps through a ClickCallback, with an
 * EventViewModel set under variable id 57. Dirty bits are 0x1 for a change of the observed
 * LiveData value, 0x2 for a new view model and 0x4 for a full invalidate. setVariable and
 * onChangeDataItemValue set these bits under the lock, and executeBindings takes and clears them.
 * Each pass with any bit set drops the LiveData registration in slot 0 and sets the title text to
 * null, while the click listener is attached only on a full invalidate.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.viewmodel2.EventViewModel;
import callback.ClickCallback;
import jp.alvono.recmusic.R;

public final class DownloadLabelBindingImpl extends SimpleTextBinding implements ClickCallback.ClickHandler {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Maps two view ids to binding slots 2 and 3 so mapBindings can find those views by id instead
    // of by tag. Slot 1 is the title text and slot 0 the root.
    sViewsWithIds = new SparseIntArray ();
    sViewsWithIds.put (R.id.image_download, 2);
    sViewsWithIds.put (R.id.text_download_label, 3);
  }

  @NonNull
  public final ConstraintLayout mRoot;
  @Nullable
  public final ClickCallback mCallback;
  public long mDirtyFlags = -1L;

  public DownloadLabelBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Four slots: the root, the title text and the two id-mapped views.
    this (root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private DownloadLabelBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super (root, (TextView) bindings[1], bindingComponent);
    final ImageView imageDownload = (ImageView) bindings[2];
    final TextView textDownloadLabel = (TextView) bindings[3];
    mRoot = (ConstraintLayout) bindings[0];
    // Clears the mapping tags on the root and the title text, then attaches this binding to the
    // root view.
    mRoot.setTag(null);
    super.titleText.setTag(null);
    super.setRootTag(root);
    // Source id 1 comes back to onClick as sourceId.
    mCallback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
      // Assigns the field directly rather than through a setter, then marks bit 0x2, announces the
      // change and schedules a rebind.
      this.dataItem = (EventViewModel) variable;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(57);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field; any other slot id returns false and causes no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeDataItemValue((LiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDataItemValue(LiveData DataItemValue, int fieldId) {
    // Only field id 0 marks bit 0x1 and returns true, which makes ViewDataBinding schedule a
    // rebind; any other id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EventViewModel dataItem = this.dataItem;
    // Mask 0x7 matches any of the three bits, so every rebind first clears the slot-0 LiveData
    // registration.
    if ((dirtyFlags & 0x7L) != 0) {
      updateLiveDataRegistration(0, null);
      ViewDataBinding.safeUnbox((java.lang.Long) null);
      // a bound view model cannot be read here and always fails
      if (dataItem != null) {
        throw null;
      }
    }
    // The listener is attached only on a full invalidate.
    if ((dirtyFlags & 0x4L) != 0) {
      binding.ViewBindings.setOnClick(this.mRoot, mCallback);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // Any dirty bit sets the title text to null.
      TextViewBindingAdapter.setText(this.titleText, null);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    final EventViewModel dataItem = this.dataItem;
    // dataItem != null
    if ((dataItem != null ? 1 : 0) != 0) {
      throw null;
    }
  }

}
