/*
 * Binds an album header card to an AlbumDetailViewModel2: the album from getAlbumState supplies
 * the jacket image and three text views, canPurchase decides whether titleView is shown, and the
 * container gets a rounded outline. Dirty bits are 1 for the album LiveData, 2 for the view model
 * and 4 for a full rebind. setViewModel or a LiveData change ORs in a bit and requests a rebind,
 * and executeBindings then applies only the groups whose bits are set.
 */
package app.databinding;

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

import binding.ImageBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;
import app.ui3.OutlineBindings;
import app.net.StringUtils;
import app.viewmodel2.AlbumDetailViewModel2;

public final class HeaderAlbumBinding extends CardItemBinding {
    public long dirtyFlags = -1L;

    public HeaderAlbumBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, null));
    }

    private HeaderAlbumBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // bindings[0] is the root; the image is at index 2, the container at 1 and the text views
        // at 5, 4 and 3, in the order the base constructor expects.
        super(bindingComponent, view, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.imageView.setTag(null);
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.durationView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable AlbumDetailViewModel2 item) {
        this.item = item;
        synchronized (this) {
            this.dirtyFlags = this.dirtyFlags | 2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AlbumDetailViewModel2 item = this.item;
        int visibilityResult = 0;
        String imageUrl = null;
        String albumTitle;
        String artistName;
        String albumInfo;
        if ((dirtyFlags & 7L) != 0L) {
            int canPurchaseGone;
            // canPurchase is re-read only when the model bit or a full rebind is pending; 0 and 8
            // are View.VISIBLE and View.GONE, so a null item or false hides titleView.
            if ((dirtyFlags & 6L) != 0L) {
                boolean canPurchaseResult = item != null ? item.canPurchase() : false;
                if ((dirtyFlags & 6L) != 0L) {
                    dirtyFlags |= canPurchaseResult ? 16L : 8L;
                }
                canPurchaseGone = canPurchaseResult ? 0 : 8;
            } else {
                canPurchaseGone = 0;
            }
            LiveData albumStateLiveData = item != null ? item.getAlbumState() : null;
            updateLiveDataRegistration(0, albumStateLiveData);
            ItemAlbum.Cloud album = albumStateLiveData != null ? (ItemAlbum.Cloud) albumStateLiveData.getValue() : null;
            String salesDate = null;
            int trackCount = 0;
            if (album != null) {
                imageUrl = album.getImageUrl();
                salesDate = album.getSalesDate();
                albumTitle = album.getAlbumTitle();
                artistName = album.getArtistName();
                trackCount = album.getTrackCount();
            } else {
                albumTitle = null;
                artistName = null;
            }
            albumInfo = StringUtils.totalTrack(trackCount, salesDate);
            visibilityResult = canPurchaseGone;
        } else {
            albumInfo = null;
            albumTitle = null;
            artistName = null;
        }
        if ((dirtyFlags & 7L) != 0L) {
            ImageBindings.setImageUrlJacket(this.imageView, imageUrl);
            TextViewBindingAdapter.setText(this.titleView, albumInfo);
            TextViewBindingAdapter.setText(this.subtitleView, artistName);
            TextViewBindingAdapter.setText(this.durationView, albumTitle);
        }
        // The outline depends on no data, so it is applied only on a full rebind; getDimension
        // gives the radius in pixels.
        if ((dirtyFlags & 4L) != 0L) {
            View container = this.container;
            OutlineBindings.applyRoundOutline(container, container.getResources().getDimension(R.dimen.item_image_art_radius));
        }
        if ((dirtyFlags & 6L) != 0L) {
            this.titleView.setVisibility(visibilityResult);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemAlbumState((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 marks bit 1 and reports a change; other ids leave the flags alone.
     */
    private boolean onChangeItemAlbumState(LiveData<ItemAlbum.Cloud> liveData, int fieldId) {
        boolean changed = false;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object object) {
        boolean handled = true;
        if (57 == variableId) {
            setViewModel((AlbumDetailViewModel2) object);
        } else {
            handled = false;
        }
        return handled;
    }

    @Nullable
    public AlbumDetailViewModel2 getViewModel() {
        return item;
    }
}
