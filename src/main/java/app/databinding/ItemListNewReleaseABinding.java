/*
 * Binds an album card with playback controls to a view model whose albumState LiveData holds an
 * ItemAlbum.Cloud. executeBindings reads that value and fills the jacket image, the track/date
 * text and the album title. It also sets the favorite-dependent visibility of two images and
 * re-runs whenever the LiveData or the view model changes. A full rebind additionally rounds two
 * views and attaches five click callbacks, each built with its own id; onClick switches on that id
 * and forwards the tap to the matching view-model action. Setting the view model, a LiveData
 * change and invalidateAll each mark bits in mDirtyFlags before a rebind is requested.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import callback.ClickCallback;
import app.net.StringUtils;
import app.ui3.OutlineBindings;
import app.viewmodel2.AlbumDetailViewModel2;
import app.viewmodel2.ItemCardAlbumViewModel2;
import binding.ImageBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;

public final class ItemListNewReleaseABinding extends PlayerControlsBinding3 implements ClickCallback.ClickHandler {

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The image registered here is the single slot, 9, that is found by id; slots 0 to 8 come from
    // binding tags, for ten slots in all.
    sViewsWithIds.put(R.id.image_new_arrival, 9);
  }
  /**
   * Bits: 0x1 albumState value changed, 0x2 view model, 0x4 full rebind. The bits 0x8 to 0x40 are
   * set only on the local copy in executeBindings.
   */
  public long mDirtyFlags = -1L;
  // views
  @NonNull
  public final ConstraintLayout layout;
  // listeners
  @Nullable
  public final ClickCallback callbackFive;
  @Nullable
  public final ClickCallback callbackThree;
  @Nullable
  public final ClickCallback callbackTwo;
  @Nullable
  public final ClickCallback callbackFour;
  @Nullable
  public final ClickCallback callbackOne;

  public ItemListNewReleaseABinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }

  private ItemListNewReleaseABinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[7], (ConstraintLayout) bindings[6],
        (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[9],
        (ImageView) bindings[4], (ImageView) bindings[8], (TextView) bindings[2],
        (TextView) bindings[1]);
    this.firstImage.setTag(null);
    this.controlsRoot.setTag(null);
    this.secondImage.setTag(null);
    this.thirdImage.setTag(null);
    this.fifthImage.setTag(null);
    this.sixthImage.setTag(null);
    this.layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.layout.setTag(null);
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    setRootTag(root);
    // listeners
    callbackFive = new ClickCallback(this, 5);
    callbackThree = new ClickCallback(this, 3);
    callbackTwo = new ClickCallback(this, 2);
    callbackFour = new ClickCallback(this, 4);
    callbackOne = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 57 is the only variable this layout accepts; any other id returns false.
    if (57 == variableId) {
      setViewModel((ItemCardAlbumViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable ItemCardAlbumViewModel2 Controls) {
    this.mControls = Controls;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeControlsAlbumState((LiveData<ItemAlbum.Cloud>) object, fieldId);
    }
    return false;
  }
  /**
   * Local id 0 is the albumState LiveData registered in executeBindings; only fieldId 0 marks it
   * dirty.
   */
  private boolean onChangeControlsAlbumState(LiveData<ItemAlbum.Cloud> ControlsAlbumState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<ItemAlbum.Cloud> albumStateLiveData = null;
    java.lang.String albumState5AlbumSalesDate = null;
    jp.alvono.recmusic.model.ItemAlbum.Cloud controlsAlbumStateValue = null;
    AlbumDetailViewModel2 controls = mControls;
    java.lang.String albumState5AlbumAlbumTitle = null;
    boolean albumState5AlbumFavorite = false;
    java.lang.String stringUtilsAlbumStateAlbumJacketImageUrl = null;
    java.lang.String stringUtilsTotalTrackAlbumStateAlbumSalesDate = null;
    int albumState5AlbumFavoriteViewGONEViewVISIBLE = View.VISIBLE;
    int albumState5AlbumFavoriteViewVISIBLEViewINVISIBLE = View.VISIBLE;
    int albumState5AlbumTrackCount = 0;

    // 0x7 covers every input bit, so any change re-reads the whole album state.
    if ((dirtyFlags & 0x7L) != 0) {
      if (controls != null) {
        // read controls.albumState
        albumStateLiveData = controls.getAlbumState();
      }
      // Observes the LiveData under local id 0. Its updates arrive only when the binding has a
      // lifecycle owner, and passing null unregisters a previous one.
      updateLiveDataRegistration(0, albumStateLiveData);

      if (albumStateLiveData != null) {
        // read albumState.value
        controlsAlbumStateValue = albumStateLiveData.getValue();
      }

      // With a null view model, LiveData or value, the strings stay null, favorite stays false and
      // the track count stays 0.
      if (controlsAlbumStateValue != null) {
        // read albumState.value.salesDate
        albumState5AlbumSalesDate = controlsAlbumStateValue.getSalesDate();
        // read albumState.value.albumTitle
        albumState5AlbumAlbumTitle = controlsAlbumStateValue.getAlbumTitle();
        // read albumState.value.favorite
        albumState5AlbumFavorite = controlsAlbumStateValue.isFavorite();
        // read albumState.value.imageUrl
        stringUtilsAlbumStateAlbumJacketImageUrl = controlsAlbumStateValue.getImageUrl();
        // read albumState.value.trackCount
        albumState5AlbumTrackCount = controlsAlbumStateValue.getTrackCount();
      }
      if((dirtyFlags & 0x7L) != 0) {
        if(albumState5AlbumFavorite) {
            dirtyFlags |= 0x10L;
            dirtyFlags |= 0x40L;
        }
        else {
            dirtyFlags |= 0x8L;
            dirtyFlags |= 0x20L;
        }
      }

      // read albumState.value.favorite ? View.GONE : View.VISIBLE
      albumState5AlbumFavoriteViewGONEViewVISIBLE = ((albumState5AlbumFavorite) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
      // read albumState.value.favorite ? View.VISIBLE : View.INVISIBLE
      albumState5AlbumFavoriteViewVISIBLEViewINVISIBLE = ((albumState5AlbumFavorite) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
      char separator = StringUtils.SEPARATOR;
      // read StringUtils.totalTrack(albumState.value.trackCount, albumState.value.salesDate)
      stringUtilsTotalTrackAlbumStateAlbumSalesDate = StringUtils.totalTrack(albumState5AlbumTrackCount, albumState5AlbumSalesDate);
    }
    // Example: favorite true gives thirdImage VISIBLE and fifthImage GONE; false gives thirdImage
    // INVISIBLE, which keeps its space, and fifthImage VISIBLE.
    if ((dirtyFlags & 0x7L) != 0) {
      ImageBindings.setImageUrlJacket(this.firstImage, stringUtilsAlbumStateAlbumJacketImageUrl);
      this.thirdImage.setVisibility(albumState5AlbumFavoriteViewVISIBLEViewINVISIBLE);
      this.fifthImage.setVisibility(albumState5AlbumFavoriteViewGONEViewVISIBLE);
      // The text comes from StringUtils.totalTrack applied to the track count and sales date; with
      // no value it receives 0 and null.
      TextViewBindingAdapter.setText(this.firstText, stringUtilsTotalTrackAlbumStateAlbumSalesDate);
      TextViewBindingAdapter.setText(this.secondText, albumState5AlbumAlbumTitle);
    }
    // This setup runs only on a full rebind: both views get a rounded outline sized by the
    // item_image_art_radius dimension, and five views receive their callbacks.
    if ((dirtyFlags & 0x4L) != 0) {
      OutlineBindings.applyRoundOutline(this.firstImage, this.firstImage.getResources().getDimension(R.dimen.item_image_art_radius));
      OutlineBindings.applyRoundOutline(this.controlsRoot, this.controlsRoot.getResources().getDimension(R.dimen.item_image_art_radius));
      ViewBindings.setOnClick(this.secondImage, this.callbackFour);
      ViewBindings.setOnClick(this.thirdImage, this.callbackTwo);
      ViewBindings.setOnClick(this.fifthImage, this.callbackThree);
      ViewBindings.setOnClick(this.sixthImage, this.callbackFive);
      ViewBindings.setOnClick(this.layout, this.callbackOne);
    }
  }

  @Override
  public final void onClick(int sourceId, View callbackArg_0) {
    // sourceId is the id each ClickCallback was built with. Every branch reads mControls at tap
    // time and does nothing when it is null.
    switch(sourceId) {
      case 5: {
        // controls
        AlbumDetailViewModel2 controls = mControls;
        // controls != null
        boolean controlsJavaLangObjectNull = false;

        controlsJavaLangObjectNull = (controls) != (null);
        if (controlsJavaLangObjectNull) {
          controls.emitAddEvent();
        }
        break;
      }
      // Ids 3 and 2, coming from fifthImage and thirdImage, both run the same favorite-update job.
      case 3: {
        // controls
        AlbumDetailViewModel2 controls = mControls;
        // controls != null
        boolean controlsJavaLangObjectNull = false;

        controlsJavaLangObjectNull = (controls) != (null);
        if (controlsJavaLangObjectNull) {
          controls.ItemAlbumFavoriteUpdateJob();
        }
        break;
      }
      case 2: {
        // controls
        AlbumDetailViewModel2 controls = mControls;
        // controls != null
        boolean controlsJavaLangObjectNull = false;

        controlsJavaLangObjectNull = (controls) != (null);
        if (controlsJavaLangObjectNull) {
          controls.ItemAlbumFavoriteUpdateJob();
        }
        break;
      }
      case 4: {
        // controls
        AlbumDetailViewModel2 controls = mControls;
        // controls != null
        boolean controlsJavaLangObjectNull = false;

        controlsJavaLangObjectNull = (controls) != (null);
        if (controlsJavaLangObjectNull) {
          controls.emitDownloadEvent();
        }
        break;
      }
      case 1: {
        // controls
        AlbumDetailViewModel2 controls = mControls;
        // controls != null
        boolean controlsJavaLangObjectNull = false;

        controlsJavaLangObjectNull = (controls) != (null);
        if (controlsJavaLangObjectNull) {
          controls.emitPlayEvent();
        }
        break;
      }
    }
  }

  @Override
  public final void invalidateAll() {
    // Narrows the flags to the full-rebind bit alone, so the next pass re-reads the album state
    // and redoes the one-time setup.
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }
}
