/*
 * Binds an album card layout to a nullable Boolean flag and an AlbumDetailViewModel2, and sends
 * taps on five of its views back to that view model. Each setter, and the observer on the album
 * LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and recomputes only the view groups whose mask contains a set bit. Bit 0x1 is an
 * album LiveData change, 0x2 the flag, 0x4 the view model and 0x8 a full rebind, so the masks 0xa,
 * 0xc and 0xd each also fire on 0x8. Each click callback carries a source id that onClick maps
 * back to a view model method.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemAlbum;

import app.viewmodel2.AlbumDetailViewModel2;
import callback.ClickCallback;
import app.ui3.OutlineBindings;
import app.net.StringUtils;
import binding.ConstraintLayoutBindings;
import binding.ImageBindings;
import binding.ViewBindings;

public final class AlbumCardBinding3 extends AlbumCardBindingBase  implements ClickCallback.ClickHandler {

    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 0x8. Every read and write
     * of it happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback2;
    @Nullable
    public final ClickCallback mCallback3;
    @Nullable
    public final ClickCallback mCallback4;
    @Nullable
    public final ClickCallback mCallback5;

    public AlbumCardBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings collects 11 views from the inflated tree into an array that the private
        // constructor unpacks by index. These are the views marked by binding tags plus the one
        // listed by id in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private AlbumCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[8], (ConstraintLayout) bindings[7],
                (ImageView) bindings[6], (ImageView) bindings[4], (ImageView) bindings[10],
                (ImageView) bindings[5], (ImageView) bindings[9], (TextView) bindings[2],
                (TextView) bindings[1], (TextView) bindings[3]);

        // Clears the tags that mapBindings used to find each view, so the views no longer carry
        // the layout's binding markers at runtime.
        this.jacketImage.setTag(null);
        this.artLayout.setTag(null);
        this.downloadButton.setTag(null);
        this.favoriteIcon.setTag(null);
        this.favoriteButton.setTag(null);
        this.addButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.artistText.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        setRootTag(root);

        // The field number and the source id differ. The root click uses id 1, the add button 5,
        // the favorite icon 2, the favorite button 3 and the download button 4. onClick switches
        // on these ids, so changing one here means changing the matching case there.
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback2 = new ClickCallback(this, 5);
        this.mCallback3 = new ClickCallback(this, 2);
        this.mCallback4 = new ClickCallback(this, 3);
        this.mCallback5 = new ClickCallback(this, 4);
        // Runs last so that every view field and callback is assigned before the first pass. It
        // leaves only bit 0x8 set, which makes executeBindings fill every view group.
        invalidateAll();
    }

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds  =  new  SparseIntArray();
        // Index 10 of the mapped array is the view with this id, found by id rather than by a
        // binding tag. It is still passed to the base constructor as an ImageView.
        sViewsWithIds.put(R.id.image_new_arrival, 10);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter that runs during this
            // pass sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The fields are read once into locals so each pass works with one consistent pair of
        // values.
        Boolean isFavorite = mIsFavorite;
        AlbumDetailViewModel2 viewModel = mViewModel;
        // Nonzero when the flag changed (0x2) or on a full rebind (0x8).
        long isFavoriteFlags = dirtyFlags & 0xaL;
        float marginTop = 0.0F;
        int trackCount = 0;
        int favoriteButtonVisibility = View.GONE;
        int artistVisibility;
        float paddingBottom;
        if (isFavoriteFlags != 0L) {
            // safeUnbox turns a null flag into false, so a missing value lays the card out as if
            // the flag were false.
            boolean isFavoriteValue = ViewDataBinding.safeUnbox(isFavorite);
            if (isFavoriteFlags != 0L) {
                if (isFavoriteValue) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                }
            }
            // Example: true gives a visible artist line, a top margin of layout_space_16dp and
            // bottom padding of layout_space_0dp. False hides the artist line and uses
            // layout_space_10dp and layout_space_6dp.
            artistVisibility = isFavoriteValue ? View.VISIBLE : View.GONE;
            marginTop = rootLayout.getResources().getDimension(isFavoriteValue ? R.dimen.layout_space_16dp : R.dimen.layout_space_10dp);
            Resources resources;
            int paddingRes;
            if (isFavoriteValue) {
                resources = rootLayout.getResources();
                paddingRes = R.dimen.layout_space_0dp;
            } else {
                resources = rootLayout.getResources();
                paddingRes = R.dimen.layout_space_6dp;
            }
            paddingBottom = resources.getDimension(paddingRes);
        } else {
            paddingBottom = 0.0F;
            artistVisibility = View.VISIBLE;
        }
        String albumTitle = null;
        String artistName;
        int favoriteIconVisibility;
        int detailVisibility;
        String detailString;
        String imageUrl;
        // Runs for an album LiveData change (0x1), a new view model (0x4) or a full rebind (0x8),
        // but not for a flag-only change.
        if ((dirtyFlags & 0xdL) != 0L) {
            // canPurchase is re-read only for a new view model or a full rebind. A LiveData change
            // alone leaves the detail line's visibility as it was.
            long canPurchaseFlags = dirtyFlags & 0xcL;
            if (canPurchaseFlags != 0L) {
                boolean canPurchase;
                if (viewModel != null) {
                    // read viewModel.canPurchase()
                    canPurchase = viewModel.canPurchase();
                } else {
                    // With no view model, canPurchase counts as false, so the detail line is
                    // hidden.
                    canPurchase = false;
                }
                if (canPurchaseFlags != 0L) {
                    dirtyFlags |= canPurchase ? 0x2000L : 0x1000L;
                }
                if (!canPurchase) {
                    detailVisibility = View.GONE;
                } else {
                    detailVisibility = View.VISIBLE;
                }
            } else {
                detailVisibility = View.VISIBLE;
            }
            LiveData albumState;
            if (viewModel != null) {
                // read viewModel.albumState
                albumState = viewModel.getAlbumState();
            } else {
                albumState = null;
            }
            // Registers this binding as an observer of the LiveData under local field 0, replacing
            // any earlier registration. A later value change reaches onFieldChange and sets bit
            // 0x1, and a null LiveData drops the observation.
            updateLiveDataRegistration(0, albumState);
            ItemAlbum.Cloud album;
            if (albumState != null) {
                // The value is cast to ItemAlbum.Cloud, so a value of any other type throws
                // ClassCastException here. A LiveData that holds no value yet yields null.
                album = (ItemAlbum.Cloud) albumState.getValue();
            } else {
                album = null;
            }
            boolean albumFavorite;
            String salesDate;
            if (album != null) {
                albumTitle = album.getAlbumTitle();
                albumFavorite = album.isFavorite();
                artistName = album.getArtistName();
                trackCount = album.getTrackCount();
                salesDate = album.getSalesDate();
                imageUrl = album.getImageUrl();
            } else {
                albumFavorite = false;
                salesDate = null;
                imageUrl = null;
                artistName = null;
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (albumFavorite) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
                }
            }
            // Exactly one favorite control is shown. A favorite album hides the button (GONE) and
            // shows the icon; otherwise the button is visible and the icon is INVISIBLE, keeping
            // its space in the layout.
            if (!albumFavorite) {
                favoriteButtonVisibility = View.VISIBLE;
            }
            favoriteIconVisibility = albumFavorite ? View.VISIBLE : View.INVISIBLE;
            // StringUtils.totalTrack builds the detail line from the track count and the sales
            // date, for example from 0 and null when there is no album.
            detailString = StringUtils.totalTrack(trackCount, salesDate);
        } else {
            imageUrl = null;
            artistName = null;
            albumTitle = null;
            detailString = null;
            favoriteIconVisibility = View.VISIBLE;
            favoriteButtonVisibility = View.VISIBLE;
            detailVisibility = View.VISIBLE;
        }

        // Uses the same mask as the computation above, so views are written only when their values
        // were just computed.
        if ((dirtyFlags & 0xdL) != 0) {
            ImageBindings.setImageUrlJacket(this.jacketImage, imageUrl);
            this.favoriteIcon.setVisibility(favoriteIconVisibility);
            this.favoriteButton.setVisibility(favoriteButtonVisibility);
            TextViewBindingAdapter.setText(this.artistText, artistName);
            TextViewBindingAdapter.setText(this.titleText, albumTitle);
            TextViewBindingAdapter.setText(this.detailText, detailString);
        }
        // 0x8 marks a full rebind; outlines, click listeners and the icon are set only then
        if ((dirtyFlags & 0x8L) != 0) {
            OutlineBindings.applyRoundOutline(this.jacketImage, this.jacketImage.getResources().getDimension(R.dimen.item_image_art_radius));
            OutlineBindings.applyRoundOutline(this.artLayout, this.artLayout.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.downloadButton, this.mCallback5);
            ViewBindings.setOnClick(this.favoriteIcon, this.mCallback3);
            // The icon drawable never changes, so it is set once on a full rebind. Its visibility
            // is what follows the album's favorite state.
            ImageViewBindingAdapter.setImageDrawable(this.favoriteIcon, AppCompatResources.getDrawable(this.favoriteIcon.getContext(), R.drawable.ic_track_favorite_on_vector));
            ViewBindings.setOnClick(this.favoriteButton, this.mCallback4);
            ViewBindings.setOnClick(this.addButton, this.mCallback2);
            ViewBindings.setOnClick(this.rootLayout, this.mCallback1);
        }
        // Fires on bit 0x2 or 0x8. For example, setShowArtistName(false) alone sets 0x2, which
        // skips the album block and changes only the margin, the padding and the artist line.
        if ((dirtyFlags & 0xaL) != 0) {
            ConstraintLayoutBindings.setLayoutMarginTop(this.rootLayout, marginTop);
            ConstraintLayoutBindings.setPaddingBottom(this.rootLayout, paddingBottom);
            this.artistText.setVisibility(artistVisibility);
        }
        // Fires on bit 0x4 or 0x8, the same mask under which detailVisibility was computed from
        // canPurchase.
        if ((dirtyFlags & 0xcL) != 0) {
            this.detailText.setVisibility(detailVisibility);
        }
    }

    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // Each case reads mViewModel at tap time, so a view model set after binding is used
        // without a rebind. A null view model turns the tap into a no-op. Ids 2 and 3, the
        // favorite icon and the favorite button, call the same method.
        switch(sourceId) {
            case 1: {
                AlbumDetailViewModel2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitPlayEvent();
                }
                break;
            }
            case 2: {
                AlbumDetailViewModel2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.ItemAlbumFavoriteUpdateJob();
                }
                break;
            }
            case 3: {
                AlbumDetailViewModel2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.ItemAlbumFavoriteUpdateJob();
                }
                break;
            }
            case 4: {
                AlbumDetailViewModel2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitDownloadEvent();
                }
                break;
            }
            case 5: {
                AlbumDetailViewModel2 viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.emitAddEvent();
                }
                break;
            }
        }
    }

    // variable ids come from the generated BR class
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so the caller can tell the variable does not belong to
        // this layout. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (52 == variableId) {
            setShowArtistName((Boolean) variable);
        }
        else if (57 == variableId) {
            setViewModel((AlbumDetailViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setShowArtistName(@Nullable Boolean IsFavorite) {
        // The value is stored in mIsFavorite, which executeBindings reads for the artist line,
        // margin and padding. Bit 0x2 then limits the next pass to those views.
        this.mIsFavorite = IsFavorite;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells listeners that bindable property 52 changed. requestRebind
        // schedules executeBindings rather than running it now.
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable AlbumDetailViewModel2 ViewModel) {
        // Bit 0x4 makes the next pass re-read canPurchase and the album LiveData from the new view
        // model. The click cases read the field directly.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already makes every section of
                // executeBindings run.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    // local field 0 is the view model's album state
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only the album LiveData is registered, so any other local field id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        // A LiveData change is reported with field id 0. It sets bit 0x1 so the next pass
        // refreshes the album text, image and favorite controls. Returning true makes the caller
        // request that rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    changed = true;
            }
        }
        return changed;
    }
}
