/*
 * Binds an ItemAlbum card. The setters store the album or the view model, set a dirty bit and
 * schedule a rebind. executeBindings then loads the cover from the album's image URL and fills the
 * two text views. Clicks on the card and on the share icon reach onClick with different source
 * ids, and each posts the current album as an Event to a different view-model LiveData. The layout
 * and the text views come from the AlbumCardBinding base, while the image and the share icon are
 * kept here.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ImageBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel;

public final class ItemCardAlbumBindingImpl extends AlbumCardBinding
    implements ClickCallback.ClickHandler {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 5 of the mapped array is the image layout, which is found by id and kept in no field.
    sViewsWithIds.put(R.id.image_art_layout, 5);
  }

  @NonNull
  public final ImageView artImage;

  @NonNull
  public final ImageView shareIcon;

  @Nullable
  public final ClickCallback mInternalCallback1;
  @Nullable
  public final ClickCallback mInternalCallback2;

  public ItemCardAlbumBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Six slots: 0 is the root, 1 the art image, 2 the share icon, 3 and 4 the text views, and 5
    // the image layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemCardAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        );
    this.rootLayout.setTag(null);
    this.artImage = (ImageView) bindings[1];
    this.artImage.setTag(null);
    this.shareIcon = (ImageView) bindings[2];
    this.shareIcon.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root);
    // The ids 1 and 2 must match the cases in onClick.
    mInternalCallback2 = new ClickCallback(this, 2);
    mInternalCallback1 = new ClickCallback(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x4 alone means a full refresh, tested with the masks 0x4 and 0x5.
        mDirtyFlags = 0x4L;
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
    boolean variableSet = true;
    // Ids other than the album and view-model ones return false.
    if (28 == variableId) {
      setItemAlbum((ItemAlbum) variable);
    }
    else if (57 == variableId) {
      setViewModel((ItemCardAlbumViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItemAlbum(@Nullable ItemAlbum itemAlbum) {
    this.album = itemAlbum;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public final void setViewModel(@Nullable ItemCardAlbumViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
        // The view-model bit updates no view, because onClick reads mViewModel when the click
        // happens.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        // The flags are copied and cleared in one locked step, so a bit set during binding waits
        // for the next pass.
        mDirtyFlags = 0;
    }
    java.lang.String itemCardAlbumTitle = null;
    java.lang.String itemCardimageUrl = null;
    ItemAlbum itemAlbum = album;
    java.lang.String itemCardAlbumArtist = null;

    if ((dirtyFlags & 0x5L) != 0) {

        // With a null album all three values stay null, so the image and both texts are bound with
        // null.
        if (itemAlbum != null) {
            itemCardAlbumTitle = itemAlbum.getAlbumTitle();
            itemCardAlbumArtist = itemAlbum.getArtistName();
            itemCardimageUrl = itemAlbum.getImageUrl();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        ViewBindings.setOnClick(this.rootLayout, mInternalCallback1);
        // The listeners are set once, on a full refresh, because they depend on no variable.
        ViewBindings.setOnClick(this.shareIcon, mInternalCallback2);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        ImageBindings.setImageUrlJacket(this.artImage, itemCardimageUrl);
        // The title view gets the artist name and the subtitle view gets the album title.
        TextViewBindingAdapter.setText(this.titleView, itemCardAlbumArtist);
        TextViewBindingAdapter.setText(this.subtitleView, itemCardAlbumTitle);
    }
  }

  // Source 1 is the whole card, source 2 the share icon.
  @Override
  public final void onClick(int sourceId , android.view.View callbackArg_0) {
    switch (sourceId) {
      case 2: {
        ItemAlbum itemAlbum = album;
        ItemCardAlbumViewModel viewModel = mViewModel;
        // A null view model drops the click. Both cases read the album at click time, so the event
        // carries the latest album, null included.
        if (viewModel != null) {
            ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumSelectView()).setValue(new Event<>(itemAlbum));
        }
        break;
      }
      case 1: {
        ItemAlbum itemAlbum = album;
        ItemCardAlbumViewModel viewModel = mViewModel;
        if (viewModel != null) {
            ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumEventView()).setValue(new Event<>(itemAlbum));
        }
        break;
      }
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemAlbum
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
