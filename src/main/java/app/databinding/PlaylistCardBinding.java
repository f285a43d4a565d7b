/*
 * Binds a playlist card to a recommended playlist, a playlist item, a playlist type and an
 * ItemCardPlaylistViewModel, and forwards taps on the card and its share image to that view model.
 * Each setter sets one bit in mDirtyFlags and requests a rebind: 0x1 recommend, 0x2 type, 0x4 item
 * and 0x8 view model, while 0x10 means a full rebind. executeBindings takes and clears the bits,
 * then updates the grid from the recommend data under mask 0x11. It updates the overlay, image,
 * share icon and name from the item under mask 0x14. The type and view model appear in no view;
 * onClick reads them at tap time.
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

import java.util.List;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.PlaylistType;
import jp.alvono.recmusic.ui.view.GridImageView;
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel;

import callback.ClickCallback;
import binding.ImageBindings;
import binding.ViewBindings;

public final class PlaylistCardBinding extends PlaylistCardBinding3  implements ClickCallback.ClickHandler {

    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 0x10. Every access to it is
     * inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ImageView playlistImage;
    @NonNull
    public final GridImageView gridImage;
    @NonNull
    public final ImageView shareImage;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback2;

    public PlaylistCardBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings finds 7 views: the ones marked by binding tags plus the image_art_layout
        // view, found by id at index 6, which is not kept in a field here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private PlaylistCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the views at indices 3, 0 and 5. The views at indices 1, 2 and 4
        // become this class's own fields.
        super(bindingComponent, root, (ImageView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[5]);

        this.overlayImage.setTag(null);
        this.cardLayout.setTag(null);
        this.playlistImage = (ImageView) bindings[1];
        this.playlistImage.setTag(null);
        this.gridImage = (GridImageView) bindings[2];
        this.gridImage.setTag(null);
        this.shareImage = (ImageView) bindings[4];
        this.shareImage.setTag(null);
        this.playlistNameText.setTag(null);
        setRootTag(root);

        // The callback ids 1 and 2 must match the cases in onClick.
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 2);
        // Called last so that all fields and callbacks exist. It leaves only 0x10 set, which every
        // mask in executeBindings contains, so the first pass fills all views.
        invalidateAll();
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds  =  new  SparseIntArray();
        // Index 6 is the view with this id, found by id instead of by a binding tag.
        sViewsWithIds.put(R.id.image_art_layout, 6);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps bits set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemPlaylist.Recommend recommend = mRecommend;
        ItemPlaylist item = mItem;
        // Nonzero for a new recommend value (0x1) or a full rebind (0x10).
        long recommendFlags = dirtyFlags & 0x11L;
        int itemVisibility = View.GONE;
        String imageUrl = null;
        int overlayVisibility = View.VISIBLE;
        List<String> imagePaths;
        int gridVisibility;
        if (recommendFlags != 0L) {
            boolean recommendAvailable;
            if (recommend != null) {
                // read recommend.imageUrls
                imagePaths = recommend.getImageUrls();
                // read recommend.availableFlag
                recommendAvailable = recommend.getAvailableFlag();
            } else {
                imagePaths = null;
                // A null recommend gives no image paths and counts as unavailable, so the grid is
                // hidden.
                recommendAvailable = false;
            }
            if (recommendFlags != 0L) {
                dirtyFlags |= recommendAvailable ? 0x40L : 0x20L;
            }
            // Example: availableFlag true shows the grid with recommend.getImageUrls(). False
            // hides it with GONE, though the paths are still passed to the grid.
            if (!recommendAvailable) {
                gridVisibility = View.GONE;
            } else {
                gridVisibility = View.VISIBLE;
            }
        } else {
            imagePaths = null;
            gridVisibility = View.VISIBLE;
        }
        // Nonzero for a new item (0x4) or a full rebind (0x10).
        long itemFlags = dirtyFlags & 0x14L;
        String playlistName;
        if (itemFlags != 0L) {
            boolean itemAvailable;
            if (item != null) {
                // read item.availableFlag
                itemAvailable = item.getAvailableFlag();
                // read item.imageUrl
                imageUrl = item.getImageUrl();
                // read item.playlistName
                playlistName = item.getPlaylistName();
            } else {
                playlistName = null;
                imageUrl = null;
                // A null item behaves as unavailable: the overlay is shown, the playlist and share
                // images are hidden, and the name and image URL are null.
                itemAvailable = false;
            }
            if (itemFlags != 0L) {
                if (itemAvailable) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                }
            }
            // the overlay is shown only while the playlist is unavailable
            overlayVisibility = itemAvailable ? View.GONE : View.VISIBLE;
            // itemVisibility keeps its GONE default unless the item is available. It drives both
            // the playlist image and the share image.
            if (itemAvailable) {
                itemVisibility = View.VISIBLE;
            }
        } else {
            playlistName = null;
            itemVisibility = View.VISIBLE;
        }

        // Example: setItemPlaylist with an unavailable item sets only 0x4, so this block runs and
        // the grid block below does not.
        if ((dirtyFlags & 0x14L) != 0) {
            this.overlayImage.setVisibility(overlayVisibility);
            this.playlistImage.setVisibility(itemVisibility);
            ImageBindings.setImageUrlJacket(this.playlistImage, imageUrl);
            this.shareImage.setVisibility(itemVisibility);
            TextViewBindingAdapter.setText(this.playlistNameText, playlistName);
        }
        // 0x10 marks a full rebind; click listeners are attached only then
        if ((dirtyFlags & 0x10L) != 0) {
            ViewBindings.setOnClick(this.cardLayout, this.mCallback1);
            ViewBindings.setOnClick(this.shareImage, this.mCallback2);
        }
        // Grid visibility and paths always change together, and the item block never touches the
        // grid.
        if ((dirtyFlags & 0x11L) != 0) {
            this.gridImage.setVisibility(gridVisibility);
            ImageBindings.setGridImagePaths(this.gridImage, imagePaths);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Both cases pass the tapped view together with the current item and playlist type. These
        // are read at tap time, so changing them needs no rebind. With no view model the tap does
        // nothing, and any other id is ignored.
        switch(sourceId) {
            case 1: {
                PlaylistType playlistType = mPlaylistType;
                ItemPlaylist item = mItem;
                ItemCardPlaylistViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postPlaylistEvent(callbackArg_0, item, playlistType);
                }
                break;
            }
            case 2: {
                PlaylistType playlistType = mPlaylistType;
                ItemPlaylist item = mItem;
                ItemCardPlaylistViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.postPlaylistSelect(callbackArg_0, item, playlistType);
                }
                break;
            }
        }
    }

    // variable ids come from the generated BR class
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 50, 48, 36 and 57 map to the four setters, and any other id returns false. A value
        // of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (50 == variableId) {
            setRecommendItemPlaylist((ItemPlaylist.Recommend) variable);
        }
        else if (48 == variableId) {
            setPlaylistType((PlaylistType) variable);
        }
        else if (36 == variableId) {
            setItemPlaylist((ItemPlaylist) variable);
        }
        else if (57 == variableId) {
            setViewModel((ItemCardPlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setRecommendItemPlaylist(@Nullable ItemPlaylist.Recommend Recommend) {
        this.mRecommend = Recommend;
        synchronized(this) {
            // Bit 0x1 makes the next pass refresh only the grid.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public final void setPlaylistType(@Nullable PlaylistType PlaylistType) {
        this.mPlaylistType = PlaylistType;
        synchronized(this) {
            // Bit 0x2 matches no mask in executeBindings, so the type changes no view; only
            // onClick reads it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public final void setItemPlaylist(@Nullable ItemPlaylist Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable ItemCardPlaylistViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 likewise changes no view, and the new view model takes effect on the next
            // tap.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x2 or 0x8, which update no views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone makes every section run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This class registers no observable, so field changes never mark it dirty. Only the
        // setters and invalidateAll do.
        return false;
    }
}
