/*
 * Binds an artist card. The card's image and name text come from the bound ItemArtist.Cloud, and a
 * tap on the root layout posts that item, wrapped in an Event, to the bound view model's artist
 * LiveData. Setters record what changed as bits in mDirtyFlags (0x1 item, 0x2 view model, 0x4
 * everything) and request a rebind. executeBindings then takes and clears those bits under the
 * lock and refreshes only the views they cover. The click goes through the single ClickCallback
 * built in the constructor and reads the current fields at tap time, so a new view model needs no
 * view to be rebound.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.event.Event;
import callback.ClickCallback;
import jp.alvono.recmusic.model.ItemArtist;
import jp.alvono.recmusic.ui.view.BezelImageView;
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel;

public final class ArtistCardBindingImpl extends ArtistItemBinding implements ClickCallback.ClickHandler {

  @NonNull
  public final ConstraintLayout mRoot;
  @Nullable
  public final ClickCallback mCallback;
  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x4 before any
   * binding runs.
   */
  public long mDirtyFlags = -1L;

  public ArtistCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills three slots that the private constructor reads: 0 is the root layout, 1
    // the image and 2 the name text.
    this (root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ArtistCardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super (bindingComponent, root, (BezelImageView) bindings[1], (TextView) bindings[2]);
    // Clears the tags mapBindings used to find each view, then stores this binding on the root so
    // it can be looked up from the view.
    this.artistImage.setTag(null);
    mRoot = (ConstraintLayout) bindings[0];
    mRoot.setTag(null);
    this.artistName.setTag(null);
    super.setRootTag(root);
    // Source id 1 is handed back to onClick; this layout has only one click source, so onClick
    // ignores it.
    mCallback = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing drops any earlier bits, since 0x4 alone already makes every
        // view rebind.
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
    // Any id other than 29 or 57 leaves the binding unchanged and returns false, so the caller
    // knows the variable does not belong to this layout.
    if (29 == variableId) {
      this.setItemArtist((ItemArtist.Cloud) variable);
    }
    else if (57 == variableId) {
      this.setViewModel((SlotItemCardArtistViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItemArtist(@Nullable ItemArtist.Cloud ItemArtist) {
    this.mItemArtist = ItemArtist;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable SlotItemCardArtistViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  /**
   * No observable fields are registered (the base passes a local field count of 0), so no field
   * change ever triggers a rebind here.
   */
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing in one locked step means a setter running during this pass sets fresh
      // bits and schedules another rebind instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemArtist.Cloud itemArtist = mItemArtist;
    java.lang.String itemArtistImageUrl = null;
    java.lang.String itemArtistArtistName = null;
    // Mask 0x5 covers the item bit and the full-invalidate bit. After setItemArtist alone the
    // flags are 0x1; 0x1 & 0x5 is non-zero, so image and name refresh, while 0x1 & 0x4 is zero, so
    // the click listener is left as is.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null item leaves both strings null, so the image adapter and the text view receive null.
      if (itemArtist != null) {
        // read itemArtist.imageUrl
        itemArtistImageUrl = itemArtist.getImageUrl();
        // read itemArtist.artistName
        itemArtistArtistName = itemArtist.getArtistName();
      }
    }
    if ((dirtyFlags & 0x5L) != 0) {
      binding.ImageBindings.setImageUrlArtist(this.artistImage, itemArtistImageUrl);
      TextViewBindingAdapter.setText(this.artistName, itemArtistArtistName);
    }
    // The listener needs attaching only on a full invalidate, because it reads the fields at click
    // time.
    if ((dirtyFlags & 0x4L) != 0) {
      binding.ViewBindings.setOnClick(this.mRoot, mCallback);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // itemArtist
    final ItemArtist.Cloud itemArtist = mItemArtist;
    final SlotItemCardArtistViewModel viewModel = mViewModel;
    // viewModel != null
    final boolean viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no view model the tap is dropped; with no item, an Event holding null is still posted.
    // setValue is allowed here because click callbacks arrive on the main thread.
    if ((viewModelJavaLangObjectNull)) {
      ((MutableLiveData<Event<ItemArtist>>) viewModel.getArtistLiveData()).setValue(new Event<>(itemArtist));
    }
  }

}
