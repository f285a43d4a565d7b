/*
 * Binds one album card: an album item and a card view model feed the art image, two text views and
 * two click targets. Each setter stores its value, sets a bit in mDirtyFlags under the object lock
 * and requests a rebind. executeBindings later takes and clears those bits and pushes only the
 * affected values into the views. Clicks come back through the two ClickCallback fields into
 * onClick, where the callback's source id picks which view-model LiveData receives an Event
 * wrapping the current item. The view model is read only at click time, so setting it alone
 * changes nothing on screen.
 */
package app.databinding;

import androidx.lifecycle.MutableLiveData;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import callback.ClickCallback;
import app.event.Event;
import callback.ClickCallback.ClickHandler;
import binding.ImageBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel;

public final class AlbumCardBindingImpl extends AlbumCardBinding2 implements ClickHandler {
  /**
   * Maps the layout ids of views that have no binding expression to their slot in the mapped
   * array. Only the image_art_layout card is listed, at slot 5, and the constructor reads it into
   * a local that is then dropped.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Routes clicks on the root layout to onClick with source id 1, which publishes to the album
   * view event.
   */
  @Nullable
  public final ClickCallback firstClickCallback;

  /**
   * Routes clicks on moreButton to onClick with source id 2, which publishes to the album select
   * event.
   */
  @Nullable
  public final ClickCallback secondClickCallback;

  @NonNull
  public final ImageView albumArt;

  @NonNull
  public final ImageView moreButton;

  /**
   * Pending-change bits: 0x1 item, 0x2 view model, 0x4 full invalidation. It is guarded by this
   * object's lock, and executeBindings reads and zeroes it.
   */
  public long mDirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.image_art_layout, 5);
  }

  public AlbumCardBindingImpl(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings fills a six-slot array, indices 0 to 5, which matches the casts in the private
    // constructor.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
  }

  private AlbumCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0, 4 and 3 are handed to the superclass constructor in that order.
    super(bindingComponent, root, (ConstraintLayout) bindings[0], (TextView) bindings[4], (TextView) bindings[3]);
    // Starts fully dirty; invalidateAll at the end narrows this to 0x4 and schedules the first
    // pass.
    mDirtyFlags = -1L;

    CardView imageArtLayout = (CardView) bindings[5];

    // Each mapped view has its tag reset to null after lookup, and setRootTag then tags the root
    // with this binding.
    this.rootLayout.setTag(null);
    albumArt = (ImageView) bindings[1];
    albumArt.setTag(null);
    moreButton = (ImageView) bindings[2];
    moreButton.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    setRootTag(root);
    firstClickCallback = new ClickCallback(this, 1);
    secondClickCallback = new ClickCallback(this, 2);
    // Must run after both callbacks exist, because the first pass (bit 0x4) attaches them as click
    // listeners.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    // This binding registers no observables, so a field change never marks it dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Variable id 28 carries the album item and 57 the view model. Any other id returns false so
    // the caller can tell the value was not consumed.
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
  public void setItemAlbum(@Nullable ItemAlbum item) {
    this.item = item;
    // The bit is set under the lock so it cannot be lost while executeBindings is swapping
    // mDirtyFlags to zero.
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    // Property id 28 matches the id accepted by setVariable for the item.
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable ItemCardAlbumViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(57);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen in one locked step, so a change made after this point starts a
      // new pending pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String imageUrl = null;
    ItemAlbum item = this.item;
    String albumTitle = null;
    String artistName = null;

    // Mask 0x5 covers an item change (0x1) or a full invalidation (0x4). For example, after
    // setItemAlbum the bits are 0x1: 0x1 & 0x5 is nonzero, so the strings are re-read, while 0x1 &
    // 0x4 is zero, so the listeners are left alone. A null item leaves all three strings null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (item != null) {
        albumTitle = item.getAlbumTitle();
      }

      if (item != null) {
        artistName = item.getArtistName();
      }
      if (item != null) {
        imageUrl = item.getImageUrl();
      }
    }

    // Listeners are attached only on full invalidation, because the callback objects never change
    // after construction.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindings.setOnClick(this.rootLayout, firstClickCallback);
      ViewBindings.setOnClick(this.moreButton, secondClickCallback);
    }


    if ((dirtyFlags & 0x5L) != 0) {
      ImageBindings.setImageUrlJacket(this.albumArt, imageUrl);
      // titleText receives the artist name and subtitleText the album title.
      TextViewBindingAdapter.setText(this.titleText, artistName);
      TextViewBindingAdapter.setText(this.subtitleText, albumTitle);
    }
  }

  @Override
  public void onClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // The fields are read at click time. Without a view model the click is ignored, but a null
        // item is still wrapped in the Event and sent.
        ItemAlbum item = this.item;

        ItemCardAlbumViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumEventView()).setValue(new Event<>(item));
        }
        break;
      }
      case 2: {
        ItemAlbum item = this.item;

        ItemCardAlbumViewModel viewModel = this.viewModel;

        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          ((MutableLiveData<Event<ItemAlbum>>) viewModel.getAlbumSelectView()).setValue(new Event<>(item));
        }
      }
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any change bit is still waiting for executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR: it replaces the pending bits with 0x4. Because 0x4 alone
      // satisfies both masks in executeBindings, every view is rewritten.
      mDirtyFlags = 4L;
    }
    super.requestRebind();
  }

    @Nullable
    public ItemAlbum getItemAlbum() {
        return item;
    }

    @Nullable
    public ItemCardAlbumViewModel getViewModel() {
        return viewModel;
    }
}
