/*
 * Binds one music list row to an ItemMusicViewModel2 and a show-artist flag. It writes the title,
 * artist, tie-up text, artwork, favourite icons, download mark, playback animation and margins.
 * Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads only the sources
 * whose bits are set, re-registers their LiveData observers and writes the matching views. Clicks
 * come back through onClick with the source id of the ClickCallback that fired, and go to
 * whichever view model is current at that moment.
 */
package app.databinding;

import android.content.res.Resources;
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

import com.airbnb.lottie.LottieAnimationView;

import callback.ClickCallback;
import app.viewmodel2.ItemMusicViewModel2;
import app.ui3.OutlineBindings;
import binding.ConstraintLayoutBindings;
import binding.ImageBindings;
import binding.LottieBindings;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.ui.view.CheckableImageView;

public final class ItemListMusicABinding extends CheckableItemBinding implements ClickCallback.ClickHandler {
    /**
     * Views that need ids but carry no binding expressions: mapBindings stores them at array slots
     * 11, 12 and 13, which the private constructor then hands to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.image_rank, 11);
        sViewsWithIds.put(R.id.text_rank, 12);
        sViewsWithIds.put(R.id.image_new_arrival, 13);
    }

    /**
     * The four callbacks share this class as handler and differ only in source id: mCallback9 is 1
     * (the whole row), mCallback10 is 2 (playIcon), mCallback11 is 3 (score) and mCallback12 is 4
     * (newButton), matching the branches in onClick.
     */
    @Nullable
    public final ClickCallback mCallback10;
    @Nullable
    public final ClickCallback mCallback11;
    @Nullable
    public final ClickCallback mCallback12;
    @Nullable
    public final ClickCallback mCallback9;
    /**
     * Bits are 0x1 current music LiveData, 0x2 download state, 0x4 playing, 0x8 playback active,
     * 0x10 show-artist flag, 0x20 view model and 0x40 full invalidate. The initial -1 has every
     * bit set until the constructor's invalidateAll replaces it with 0x40.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout mboundView0;

    public ItemListMusicABinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree and returns 14 slots, indexed by the layout's
        // binding tags or, for the three id-only views, by sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ItemListMusicABinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[3], (ImageView) bindings[10], (CheckableImageView) bindings[8], (ImageView) bindings[13], (CheckableImageView) bindings[9], (ImageView) bindings[2], (ImageView) bindings[11], (ConstraintLayout) bindings[1], (LottieAnimationView) bindings[4], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[5]);
        this.mirror.setTag(null);
        this.newButton.setTag(null);
        this.playIcon.setTag(null);
        this.score.setTag(null);
        this.thumbImage.setTag(null);
        this.rootLayout.setTag(null);
        this.animationView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.artistText.setTag(null);
        this.time.setTag(null);
        this.titleText.setTag(null);
        // setRootTag stores this binding on the root view so it can later be looked up from that
        // view.
        setRootTag(root);
        // The callbacks are built before invalidateAll, so the first binding pass, which attaches
        // them under bit 0x40, finds them non-null.
        this.mCallback12 = new ClickCallback(this, 4);
        this.mCallback9 = new ClickCallback(this, 1);
        this.mCallback10 = new ClickCallback(this, 2);
        this.mCallback11 = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        ItemMusicViewModel2 item = this.mItem;
        if (sourceId == 1) {
            if (item != null) {
                item.emitNavigate();
            }
        } else if (sourceId == 2 || sourceId == 3) {
            if (item != null) {
                item.onFavoriteClick();
            }
        } else if (sourceId == 4) {
            if (item != null) {
                item.emitShare();
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setShowArtistName((Boolean) variable);
        } else if (57 == variableId) {
            setViewModel((ItemMusicViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setShowArtistName(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable ItemMusicViewModel2 item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItemCurrentItemMusicLive((LiveData) object, fieldId);
            case 1:
                return onChangeItemDownloadState((LiveData) object, fieldId);
            case 2:
                return onChangeItemIsPlayingLive((LiveData) object, fieldId);
            case 3:
                return onChangeItemIsPlaybackActive((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeItemCurrentItemMusicLive(LiveData<ItemMusic.Cloud> liveData, int fieldId) {
        // Only fieldId 0, the whole-value change a LiveData reports, marks the row dirty. Any
        // other id is ignored, and the other three handlers follow the same rule.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeItemDownloadState(LiveData<DownloadState> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeItemIsPlayingLive(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeItemIsPlaybackActive(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags in one locked step means a setter or LiveData change that
        // lands during this pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean selected = this.mSelected;
        ItemMusicViewModel2 item = this.mItem;
        // 0x50 is the show-artist bit plus full invalidate; safeUnbox below turns a null flag into
        // false.
        long selectedDirty = dirtyFlags & 0x50L;
        float marginBottom = 0.0F;
        int artistVisibility;
        float marginTop;
        if (selectedDirty != 0L) {
            boolean isSelected = ViewDataBinding.safeUnbox(selected);
            if (selectedDirty != 0L) {
                long flags;
                long extraFlag;
                if (isSelected) {
                    flags = dirtyFlags | 0x100L | 0x4000L;
                    extraFlag = 16777216L;
                } else {
                    flags = dirtyFlags | 0x80L | 0x2000L;
                    extraFlag = 8388608L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // Example: a true flag gives a visible artist line, a layout_space_16dp top margin and
            // a 0dp bottom margin. A false flag gives GONE, 10dp and 6dp.
            if (isSelected) {
                artistVisibility = View.VISIBLE;
            } else {
                artistVisibility = View.GONE;
            }
            marginTop = this.mboundView0.getResources().getDimension(isSelected ? R.dimen.layout_space_16dp : R.dimen.layout_space_10dp);
            Resources resources;
            int dimenId;
            if (isSelected) {
                resources = this.mboundView0.getResources();
                dimenId = R.dimen.layout_space_0dp;
            } else {
                resources = this.mboundView0.getResources();
                dimenId = R.dimen.layout_space_6dp;
            }
            marginBottom = resources.getDimension(dimenId);
        } else {
            marginTop = 0.0F;
            artistVisibility = View.VISIBLE;
        }
        int favoriteOnVisibility;
        boolean isPlaying;
        String imageUrl;
        int titleColor;
        int animationVisibility;
        int favoriteOffVisibility;
        String artistName;
        int downloadedVisibility;
        String title;
        String tieup;
        int tieupVisibility;
        // 0x6f is every bit except the show-artist flag, so any LiveData change, a new view model
        // or a full invalidate enters this block.
        if ((0x6fL & dirtyFlags) != 0L) {
            // 0x61 means the current music LiveData, the view model or full invalidate.
            long musicDirty = dirtyFlags & 0x61L;
            if (musicDirty != 0L) {
                LiveData currentItemMusicLive;
                if (item != null) {
                    currentItemMusicLive = item.getCurrentItemMusicLive();
                } else {
                    currentItemMusicLive = null;
                }
                // Registers slot 0 on the current LiveData. Passing null when there is no view
                // model drops the observer left from an earlier view model.
                updateLiveDataRegistration(0, currentItemMusicLive);
                ItemMusic.Cloud cloud;
                if (currentItemMusicLive != null) {
                    cloud = (ItemMusic.Cloud) currentItemMusicLive.getValue();
                } else {
                    cloud = null;
                }
                boolean favorite;
                // A missing Cloud value renders as not favourite, with null texts and a null image
                // URL.
                if (cloud != null) {
                    favorite = cloud.isFavorite();
                    title = cloud.getTitle();
                    tieup = cloud.getTieup();
                    artistName = cloud.getArtistName();
                    imageUrl = cloud.getImageUrl();
                } else {
                    favorite = false;
                    imageUrl = null;
                    title = null;
                    tieup = null;
                    artistName = null;
                }
                if (musicDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (favorite) {
                        flags = dirtyFlags | 0x1000L;
                        extraFlag = 262144L;
                    } else {
                        flags = dirtyFlags | 0x800L;
                        extraFlag = 131072L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                favoriteOnVisibility = favorite ? View.VISIBLE : View.INVISIBLE;
                if (favorite) {
                    favoriteOffVisibility = View.GONE;
                } else {
                    favoriteOffVisibility = View.VISIBLE;
                }
                boolean tieupEmpty;
                // An empty tie-up string hides the time view (GONE). A null tie-up counts as not
                // empty, so the view stays VISIBLE with null text.
                if (tieup != null) {
                    tieupEmpty = tieup.isEmpty();
                } else {
                    tieupEmpty = false;
                }
                if ((dirtyFlags & 0x61L) != 0L) {
                    dirtyFlags |= tieupEmpty ? 1024L : 512L;
                }
                if (tieupEmpty) {
                    tieupVisibility = View.GONE;
                } else {
                    tieupVisibility = View.VISIBLE;
                }
            } else {
                // These placeholders never reach the views, because the view block that reads them
                // is guarded by the same 0x61 mask.
                favoriteOnVisibility = View.VISIBLE;
                favoriteOffVisibility = View.VISIBLE;
                tieupVisibility = View.VISIBLE;
                imageUrl = null;
                title = null;
                tieup = null;
                artistName = null;
            }
            // 0x62 means the download-state LiveData, the view model or full invalidate.
            long downloadDirty = dirtyFlags & 0x62L;
            if (downloadDirty != 0L) {
                LiveData downloadStateLive;
                if (item != null) {
                    downloadStateLive = item.getDownloadState();
                } else {
                    downloadStateLive = null;
                }
                updateLiveDataRegistration(1, downloadStateLive);
                DownloadState downloadState;
                if (downloadStateLive != null) {
                    downloadState = (DownloadState) downloadStateLive.getValue();
                } else {
                    downloadState = null;
                }
                boolean downloaded;
                // A missing view model, LiveData or value counts as not downloaded, which hides
                // mirror.
                if (downloadState != null) {
                    downloaded = downloadState.isDownloaded();
                } else {
                    downloaded = false;
                }
                if (downloadDirty != 0L) {
                    dirtyFlags |= downloaded ? 4194304L : 2097152L;
                }
                if (!downloaded) {
                    downloadedVisibility = View.GONE;
                } else {
                    downloadedVisibility = View.VISIBLE;
                }
            } else {
                downloadedVisibility = View.VISIBLE;
            }
            // 0x64 means the playing LiveData, the view model or full invalidate. A null Boolean
            // unboxes to false.
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData isPlayingLive;
                if (item != null) {
                    isPlayingLive = item.isPlayingLive();
                } else {
                    isPlayingLive = null;
                }
                updateLiveDataRegistration(2, isPlayingLive);
                isPlaying = ViewDataBinding.safeUnbox(isPlayingLive != null ? (Boolean) isPlayingLive.getValue() : null);
            } else {
                isPlaying = false;
            }
            // 0x68 means the playback-active LiveData, the view model or full invalidate.
            long playbackDirty = dirtyFlags & 0x68L;
            if (playbackDirty != 0L) {
                LiveData isPlaybackActive;
                if (item != null) {
                    isPlaybackActive = item.isPlaybackActive();
                } else {
                    isPlaybackActive = null;
                }
                updateLiveDataRegistration(3, isPlaybackActive);
                boolean playbackActive = ViewDataBinding.safeUnbox(isPlaybackActive != null ? (Boolean) isPlaybackActive.getValue() : null);
                if (playbackDirty != 0L) {
                    long flags;
                    long extraFlag;
                    if (playbackActive) {
                        flags = dirtyFlags | 0x10000L;
                        extraFlag = 1048576L;
                    } else {
                        flags = dirtyFlags | 0x8000L;
                        extraFlag = 524288L;
                    }
                    dirtyFlags = flags | extraFlag;
                }
                // Active playback shows animationView and colours the title trm_red. Otherwise the
                // animation is GONE and the title uses item_list_title.
                animationVisibility = playbackActive ? View.VISIBLE : View.GONE;
                TextView colorView;
                int colorId;
                if (playbackActive) {
                    colorView = this.titleText;
                    colorId = R.color.trm_red;
                } else {
                    colorView = this.titleText;
                    colorId = R.color.item_list_title;
                }
                titleColor = ViewDataBinding.getColorFromResource(colorView, colorId);
            } else {
                animationVisibility = View.VISIBLE;
                titleColor = 0;
            }
        } else {
            // When no bit of 0x6f is set, every view block that reads these values is skipped as
            // well, since each of their masks lies inside 0x6f.
            title = null;
            tieup = null;
            imageUrl = null;
            favoriteOffVisibility = View.VISIBLE;
            tieupVisibility = View.VISIBLE;
            animationVisibility = View.VISIBLE;
            titleColor = 0;
            downloadedVisibility = View.VISIBLE;
            favoriteOnVisibility = View.VISIBLE;
            isPlaying = false;
            artistName = null;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.mirror.setVisibility(downloadedVisibility);
        }
        // Only a full invalidate (0x40) attaches the four callbacks and rounds rootLayout's
        // outline with item_image_art_radius. Because the callbacks read mItem when clicked,
        // swapping the view model needs no re-attachment.
        if ((0x40L & dirtyFlags) != 0L) {
            ViewBindings.setOnClick(this.newButton, this.mCallback12);
            ViewBindings.setOnClick(this.playIcon, this.mCallback10);
            ViewBindings.setOnClick(this.score, this.mCallback11);
            View outlineView = this.rootLayout;
            OutlineBindings.applyRoundOutline(outlineView, outlineView.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.mboundView0, this.mCallback9);
        }
        // Texts, favourite icons and artwork update together whenever the current music, the view
        // model or everything is dirty. thumbImage gets its URL through
        // ImageBindings.setImageUrlJacket.
        if ((dirtyFlags & 0x61L) != 0L) {
            this.playIcon.setVisibility(favoriteOnVisibility);
            this.score.setVisibility(favoriteOffVisibility);
            ImageBindings.setImageUrlJacket(this.thumbImage, imageUrl);
            TextViewBindingAdapter.setText(this.artistText, artistName);
            TextViewBindingAdapter.setText(this.time, tieup);
            this.time.setVisibility(tieupVisibility);
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.animationView.setVisibility(animationVisibility);
            this.titleText.setTextColor(titleColor);
        }
        // isPlaying goes to LottieBindings.setLottiePause apart from animationView's visibility,
        // which follows playback-active instead.
        if ((0x64L & dirtyFlags) != 0L) {
            LottieBindings.setLottiePause(this.animationView, isPlaying);
        }
        // Margins are applied to the row's root ConstraintLayout through ConstraintLayoutBindings.
        if ((dirtyFlags & 0x50L) != 0L) {
            ConstraintLayoutBindings.setLayoutMarginTop(this.mboundView0, marginTop);
            ConstraintLayoutBindings.setLayoutMarginBottom(this.mboundView0, marginBottom);
            this.artistText.setVisibility(artistVisibility);
        }
    }
}
