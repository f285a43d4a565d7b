/*
 * Binds an offline album header. An ItemAlbum supplies the artwork, a formatted track count, the
 * artist name and the album title, and whether a view model is set, together with the track count,
 * decides if titleView is shown. Setters OR bit 1 (album) or bit 2 (view model) into mDirtyFlags,
 * and a full invalidation uses bit 4. executeBindings snapshots and clears the bits and updates
 * the views for each mask. The rounded outline on rootLayout is applied only on a full
 * invalidation.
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

import binding.ImageBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel;
import app.ui3.OutlineBindings;
import app.net.StringUtils;

public final class HeaderOfflineAlbumBinding extends ItemOfflineAlbumBinding {

    public long mDirtyFlags;

    public HeaderOfflineAlbumBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots are mapped: the outer layout at 0 and the five views the superclass holds at 1
        // to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private HeaderOfflineAlbumBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the superclass constructor expects: artwork 2, rootLayout
        // 1, then 5, 4 and 3. Slot 0 only has its tag cleared.
        super(bindingComponent, root, (ImageView) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.artworkView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.artistView.setTag((Object) null);
        this.dateView.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        boolean hasPending;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                hasPending = true;
            } else {
                hasPending = false;
            }
        }
        return hasPending;
    }

    @Override
    public final void setAlbum(@Nullable ItemAlbum Album) {
        this.album = Album;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public final void setOfflineAlbumViewModel(@Nullable ItemOfflineAlbumViewModel OfflineAlbumViewModel) {
        this.offlineAlbumViewModel = OfflineAlbumViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes masks 7, 5 and 4, so every view and the outline are refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 35 takes an ItemAlbum and id 57 a view model; any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 35:
                setAlbum((ItemAlbum) variable);
                break;
            case 57:
                setOfflineAlbumViewModel((ItemOfflineAlbumViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        int trackCount;
        String format;
        String imageUrl;
        String albumTitle;
        String artistName;
        boolean enabled;
        int visibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ItemAlbum album = this.album;
        ItemOfflineAlbumViewModel offlineAlbumViewModel2 = this.offlineAlbumViewModel;
        // Mask 7 is bits 1, 2 and 4, so any change recomputes the track count and titleView's
        // visibility.
        if ((dirtyFlags & 7) != 0) {
            if (album != null) {
                trackCount = album.getTrackCount();
            } else {
                // A null album counts as 0 tracks, not -1, so it does not hide titleView on its
                // own.
                trackCount = 0;
            }
            if ((dirtyFlags & 5) != 0) {
                Object[] formatArgs = {Integer.valueOf(trackCount)};
                // Built only when the album or full bit is set; for example, 12 tracks give "12曲".
                format = String.format("%d曲", formatArgs);
            } else {
                format = null;
            }
            // titleView is shown only when a view model is set and the count is not -1. For
            // example, a view model with count 0 shows it, while no view model hides it whatever
            // the count.
            if (offlineAlbumViewModel2 != null && trackCount != -1) {
                enabled = true;
            } else {
                enabled = false;
            }
            if ((dirtyFlags & 7) != 0) {
                if (enabled) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (enabled) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            // Album fields are read only under mask 5; a null album clears all three texts and
            // passes a null URL to the image binder.
            if ((dirtyFlags & 5) != 0 && album != null) {
                imageUrl = album.getImageUrl();
                albumTitle = album.getAlbumTitle();
                artistName = album.getArtistName();
            } else {
                artistName = null;
                albumTitle = null;
                imageUrl = null;
            }
        } else {
            format = null;
            visibility = View.VISIBLE;
            artistName = null;
            albumTitle = null;
            imageUrl = null;
        }
        if ((dirtyFlags & 5) != 0) {
            ImageBindings.setImageUrlJacket(this.artworkView, imageUrl);
            // The formatted count goes to titleView and the album title to dateView, as wired
            // here.
            TextViewBindingAdapter.setText(this.titleView, format);
            TextViewBindingAdapter.setText(this.artistView, artistName);
            TextViewBindingAdapter.setText(this.dateView, albumTitle);
        }
        if ((4 & dirtyFlags) != 0) {
            // The radius is read from resources on each full invalidation; changing the album or
            // view model alone does not reapply the outline.
            OutlineBindings.applyRoundOutline(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.item_image_art_radius));
        }
        // Visibility is reapplied on any of the three bits, so setting or clearing the view model
        // alone can toggle titleView.
        if ((dirtyFlags & 7) != 0) {
            this.titleView.setVisibility(visibility);
        }
    }

    @Nullable
    public ItemAlbum getAlbum() {
        return album;
    }
}
