/*
 * Binds one video row to a Boolean setter and a view model's four LiveData, filling spacing, the
 * artist label, thumbnail, tie-up and title texts, two favorite icons, a downloaded badge and a
 * Lottie animation. Four click handlers route taps back to the view model. Setters and LiveData
 * changes OR bits into mDirtyFlags and request a rebind. executeBindings snapshots and clears the
 * bits, recomputes only values whose source bits are set, and writes only the matching views. The
 * showProgress value gets its own block apart from the view-model block, so a change in one leaves
 * the other's views untouched.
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
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import binding.ConstraintLayoutBindings;
import binding.ImageBindings;
import binding.LottieBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemVideo;
import app.ui3.OutlineBindings;
import app.viewmodel2.ItemVideoViewModel;

public final class ItemListVideoABinding extends ProgressBinding implements ClickCallback.ClickHandler {

    /**
     * Gives image_rank, text_rank and image_new_arrival slots 11 to 13, after the bound views in
     * slots 0 to 10, so the superclass receives them although no expression binds them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_rank, 11);
        sViewsWithIds.put(R.id.text_rank, 12);
        sViewsWithIds.put(R.id.image_new_arrival, 13);
    }
    /* dirty flags
        bit 0 (0x1L): viewModel.getDownloadStateData()
        bit 1 (0x2L): viewModel.isDownloadableData()
        bit 2 (0x4L): viewModel.getItemVideoData()
        bit 3 (0x8L): viewModel.isFavoriteData()
        bit 4 (0x10L): showProgress
        bit 5 (0x20L): viewModel
        bit 6 (0x40L): invalidateAll
    */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout5;
    // OnClickListener
    @Nullable
    public final ClickCallback thumbnailClickHandler;
    /**
     * Id 4, attached to icon2; onClick case 4 posts the delete event. The thumbnail handler above
     * it has id 3 and is attached to icon5, where it starts playback.
     */
    @Nullable
    public final ClickCallback artClickHandler;
    /**
     * Id 1, attached to the root rootLayout5; onClick case 1 calls emitItemVideo.
     */
    @Nullable
    public final ClickCallback rootClickHandler;
    /**
     * Id 2, attached to icon3; onClick case 2 calls startPlayback, the same action as the
     * thumbnail handler.
     */
    @Nullable
    public final ClickCallback sideClickHandler;

    /**
     * Requests a 14-slot array, indices 0 to 13, matching the highest id-only slot 13.
     */
    public ItemListVideoABinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    /**
     * bindings[0] becomes rootLayout5, the actual root, while bindings[1] is the inner
     * ConstraintLayout passed to the superclass as rootLayout. The round outline is applied to
     * that inner layout.
     */
    private ItemListVideoABinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
            (ImageView) bindings[3], (ConstraintLayout) bindings[1], (ImageView) bindings[10], (ImageView) bindings[8], (ImageView) bindings[13], (ImageView) bindings[9], (ImageView) bindings[11], (ImageView) bindings[2], (LottieAnimationView) bindings[4], (TextView) bindings[6], (TextView) bindings[12], (TextView) bindings[7], (TextView) bindings[5]);
        icon1.setTag(null);
        rootLayout.setTag(null);
        icon2.setTag(null);
        icon3.setTag(null);
        icon5.setTag(null);
        icon7.setTag(null);
        loadingAnimation.setTag(null);
        rootLayout5 = (ConstraintLayout) bindings[0];
        rootLayout5.setTag(null);
        label1.setTag(null);
        label3.setTag(null);
        label4.setTag(null);
        setRootTag(root);
        // listeners
        this.thumbnailClickHandler = new ClickCallback(this, 3);
        this.artClickHandler = new ClickCallback(this, 4);
        this.rootClickHandler = new ClickCallback(this, 1);
        this.sideClickHandler = new ClickCallback(this, 2);
        // Sets only bit 0x40, so the first pass registers all four LiveData, attaches the click
        // handlers and computes the spacing.
        invalidateAll();
    }

    /**
     * Each case re-reads the viewModel field at tap time and does nothing while it is null.
     * Example: a tap on icon5 arrives as position 3 and calls startPlayback, as does a tap on
     * icon3 at position 2.
     */
    @Override
    public final void onClick(int position, View callbackArg0) {
        boolean dynamicItemVideoViewModelJavaLangObjectNullInt8Int00 = false;
            ItemVideoViewModel dynamicItemVideoViewModel = null;
            switch(position) {
                case 1: {
                    dynamicItemVideoViewModel = viewModel;
                    dynamicItemVideoViewModelJavaLangObjectNullInt8Int00 = (dynamicItemVideoViewModel) != (null);
                    if (dynamicItemVideoViewModelJavaLangObjectNullInt8Int00) {

                        dynamicItemVideoViewModel.emitItemVideo();
                    }
                    break;
                }
                case 2: {
                    dynamicItemVideoViewModel = viewModel;
                    dynamicItemVideoViewModelJavaLangObjectNullInt8Int00 = (dynamicItemVideoViewModel) != (null);
                    if (dynamicItemVideoViewModelJavaLangObjectNullInt8Int00) {

                        dynamicItemVideoViewModel.startPlayback();
                    }
                    break;
                }
                case 3: {
                    dynamicItemVideoViewModel = viewModel;
                    dynamicItemVideoViewModelJavaLangObjectNullInt8Int00 = (dynamicItemVideoViewModel) != (null);
                    if (dynamicItemVideoViewModelJavaLangObjectNullInt8Int00) {

                        dynamicItemVideoViewModel.startPlayback();
                    }
                    break;
                }
                // Posts nothing while itemVideoState holds no value. When it does, the value is
                // read again and wrapped in an Event on deleteResult.
                case 4: {
                    dynamicItemVideoViewModel = viewModel;
                    dynamicItemVideoViewModelJavaLangObjectNullInt8Int00 = (dynamicItemVideoViewModel) != (null);
                    if (dynamicItemVideoViewModelJavaLangObjectNullInt8Int00) {

                        // read viewModel.itemVideoState.getValue() != null
                        dynamicItemVideoViewModelJavaLangObjectNullInt8Int00 = (dynamicItemVideoViewModel.getItemVideoState().getValue()) != (null);
                        if (dynamicItemVideoViewModelJavaLangObjectNullInt8Int00) {

                            MutableLiveData deleteEvent = dynamicItemVideoViewModel.deleteResult;
                            Object itemVideoState = dynamicItemVideoViewModel.getItemVideoState().getValue();
                            deleteEvent.setValue(new Event<>(itemVideoState));
                        }
                    }
                    break;
                }
            }
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: 0 download state, 1
     * downloadable, 2 item video, 3 favorite. Each slot number equals its dirty bit position;
     * other ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVideoViewModelDownloadStateData((LiveData<DownloadState>) object, fieldId);
            case 1 :
                return onChangeItemVideoViewModelIsDownloadableData((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeItemVideoViewModelItemVideoData((LiveData<ItemVideo.Cloud>) object, fieldId);
            case 3 :
                return onChangeItemVideoViewModelIsFavoriteData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks bit 0x1; other field ids return false. The
     * three handlers below work the same way with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeItemVideoViewModelDownloadStateData(LiveData<DownloadState> itemVideoViewModelDownloadStateData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVideoViewModelIsDownloadableData(LiveData<Boolean> itemVideoViewModelIsDownloadableData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVideoViewModelItemVideoData(LiveData<ItemVideo.Cloud> itemVideoViewModelItemVideoData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVideoViewModelIsFavoriteData(LiveData<Boolean> itemVideoViewModelIsFavoriteData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores into showProgress and sets bit 0x10, which only the spacing and artist-visibility
     * block reads. The id 52 is the one setVariable routes here.
     */
    @Override
    public final void setShowArtistName(@Nullable Boolean showProgress) {
        this.showProgress = showProgress;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in every view-model read mask, so all four LiveData of the new model are re-read
     * and re-registered on the next pass.
     */
    @Override
    public final void setViewModel(@Nullable ItemVideoViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Id 52 goes to setShowArtistName and 57 to setViewModel; any other id returns false and
     * changes nothing. Both casts throw ClassCastException if the value has the wrong type.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        if (52 == variableId) {
            setShowArtistName((Boolean) variable);
        } else {
            if (57 != variableId) {
                return false;
            }
            setViewModel((ItemVideoViewModel) variable);
        }
        return true;
    }

    /**
     * True from any setter or LiveData change until executeBindings clears the bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Assigns 64 (0x40) instead of ORing, since every write mask in executeBindings includes 0x40.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the setters' lock, so changes arriving during this pass set
        // fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Boolean showProgress = this.showProgress;
        ItemVideoViewModel viewModel = this.viewModel;
        // 0x50 is showProgress (0x10) plus full refresh (0x40); view-model changes never recompute
        // the spacing.
        long showProgressFlags = dirtyFlags & 0x50L;
        // Starts at zero but reaches the view only under the same 0x50 mask, in which case it is
        // always recomputed below.
        float paddingBottom = 0.0F;
        float marginTop;
        int artistVisibility;
        if (showProgressFlags != 0L) {
            // read ViewDataBinding.safeUnbox(showProgress)
            boolean showProgressValue = ViewDataBinding.safeUnbox(showProgress);
            // the higher bits record which branch each conditional took
            if (showProgressFlags != 0L) {
                if (showProgressValue) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x800000L;
                }
            }
            // Example: true gives a visible artist label, margin layout_space_16dp and padding
            // layout_space_0dp; false or null gives a GONE artist label, margin layout_space_10dp
            // and padding layout_space_6dp.
            artistVisibility = showProgressValue ? View.VISIBLE : View.GONE;
            // showProgress ? @dimen/layout_space_16dp : @dimen/layout_space_10dp
            marginTop = rootLayout5.getResources().getDimension(showProgressValue ? R.dimen.layout_space_16dp : R.dimen.layout_space_10dp);
            // showProgress ? @dimen/layout_space_0dp : @dimen/layout_space_6dp
            Resources resources;
            int dimenId;
            if (showProgressValue) {
                resources = rootLayout5.getResources();
                dimenId = R.dimen.layout_space_0dp;
            } else {
                resources = rootLayout5.getResources();
                dimenId = R.dimen.layout_space_6dp;
            }
            paddingBottom = resources.getDimension(dimenId);
        } else {
            marginTop = 0.0F;
            artistVisibility = View.VISIBLE;
        }
        int tieupVisibility;
        String thumbnail;
        boolean downloadable;
        String videoTitle;
        String artistName;
        int favoriteOffVisibility;
        int downloadedVisibility;
        int titleColor;
        int favoriteOnVisibility;
        String tieup;
        int favoriteVisibility;
        // 0x6f covers bits 0 to 3 plus 0x20 and 0x40 but not 0x10, so a showProgress-only change
        // skips this whole block. The defaults in its else branches never reach a view, because
        // each write uses the same mask as its computation.
        if ((dirtyFlags & 0x6fL) != 0L) {
            long downloadStateFlags = dirtyFlags & 0x61L;
            if (downloadStateFlags != 0L) {
                // read viewModel.downloadStateData
                LiveData<DownloadState> itemVideoViewModelDownloadStateData = viewModel != null ? viewModel.getDownloadStateData() : null;
                updateLiveDataRegistration(0, itemVideoViewModelDownloadStateData);
                DownloadState downloadState = itemVideoViewModelDownloadStateData != null ? itemVideoViewModelDownloadStateData.getValue() : null;
                // A missing download state counts as not downloaded, so icon1 becomes GONE.
                boolean downloaded = downloadState != null ? downloadState.isDownloaded() : false;
                if (downloadStateFlags != 0L) {
                    if (downloaded) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                downloadedVisibility = downloaded ? View.VISIBLE : View.GONE;
            } else {
                downloadedVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x62L) != 0L) {
                // read viewModel.isDownloadableData
                LiveData<Boolean> itemVideoViewModelIsDownloadableData = viewModel != null ? viewModel.isDownloadableData() : null;
                updateLiveDataRegistration(1, itemVideoViewModelIsDownloadableData);
                // safeUnbox maps a null value to false, which is then passed to setLottiePause.
                downloadable = ViewDataBinding.safeUnbox(itemVideoViewModelIsDownloadableData != null ? itemVideoViewModelIsDownloadableData.getValue() : null);
            } else {
                downloadable = false;
            }

            long itemVideoFlags = dirtyFlags & 0x64L;
            if (itemVideoFlags != 0L) {
                // read viewModel.itemVideoData
                LiveData<ItemVideo.Cloud> itemVideoViewModelItemVideoData = viewModel != null ? viewModel.getItemVideoData() : null;
                updateLiveDataRegistration(2, itemVideoViewModelItemVideoData);
                // A null item clears the texts and thumbnail and counts as not favorite.
                ItemVideo.Cloud itemVideo = itemVideoViewModelItemVideoData != null ? itemVideoViewModelItemVideoData.getValue() : null;
                boolean favorite;
                if (itemVideo != null) {
                    tieup = itemVideo.getTieup();
                    favorite = itemVideo.isFavorite();
                    videoTitle = itemVideo.getVideoTitle();
                    artistName = itemVideo.getArtistName();
                    thumbnail = itemVideo.getThumbnail();
                } else {
                    thumbnail = null;
                    tieup = null;
                    videoTitle = null;
                    artistName = null;
                    favorite = false;
                }
                if (itemVideoFlags != 0L) {
                    if (favorite) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                }
                // A null tie-up counts as not empty, so label3 stays VISIBLE; only an empty string
                // hides it.
                boolean tieupEmpty = tieup != null ? tieup.isEmpty() : false;
                if ((dirtyFlags & 0x64L) != 0L) {
                    if (tieupEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // Example: favorite true gives icon3 VISIBLE and icon5 GONE; false gives icon3
                // INVISIBLE, which keeps its space, and icon5 VISIBLE. These icons follow the
                // item's own favorite field, while isFavoriteData drives the animation and title
                // color.
                favoriteOffVisibility = favorite ? View.GONE : View.VISIBLE;
                favoriteOnVisibility = favorite ? View.VISIBLE : View.INVISIBLE;
                tieupVisibility = tieupEmpty ? View.GONE : View.VISIBLE;
            } else {
                thumbnail = null;
                tieup = null;
                videoTitle = null;
                artistName = null;
                tieupVisibility = View.VISIBLE;
                favoriteOnVisibility = View.VISIBLE;
                favoriteOffVisibility = View.VISIBLE;
            }

            long favoriteFlags = dirtyFlags & 0x68L;
            if (favoriteFlags != 0L) {
                // read viewModel.isFavoriteData
                LiveData<Boolean> itemVideoViewModelIsFavoriteData = viewModel != null ? viewModel.isFavoriteData() : null;
                updateLiveDataRegistration(3, itemVideoViewModelIsFavoriteData);
                // Example: true shows the loading animation with a trm_red title; false or null
                // hides the animation and uses item_list_title.
                boolean isFavorite = ViewDataBinding.safeUnbox(itemVideoViewModelIsFavoriteData != null ? itemVideoViewModelIsFavoriteData.getValue() : null);
                if (favoriteFlags != 0L) {
                    if (isFavorite) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }
                favoriteVisibility = isFavorite ? View.VISIBLE : View.GONE;
                // isFavorite ? @color/trm_red : @color/item_list_title
                titleColor = ViewDataBinding.getColorFromResource(this.label4, isFavorite ? R.color.trm_red : R.color.item_list_title);
            } else {
                favoriteVisibility = View.VISIBLE;
                titleColor = 0;
            }
        } else {
            videoTitle = null;
            tieup = null;
            thumbnail = null;
            favoriteOnVisibility = View.VISIBLE;
            favoriteOffVisibility = View.VISIBLE;
            favoriteVisibility = View.VISIBLE;
            titleColor = 0;
            downloadedVisibility = View.VISIBLE;
            tieupVisibility = View.VISIBLE;
            downloadable = false;
            artistName = null;
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            this.icon1.setVisibility(downloadedVisibility);
        }
        // The outline and all four click handlers depend on no bound value, so they are set only
        // on a full refresh.
        if ((dirtyFlags & 0x40L) != 0L) {
            View artView = this.rootLayout;
            OutlineBindings.applyRoundOutline(artView, artView.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.icon2, artClickHandler);
            ViewBindings.setOnClick(this.icon3, sideClickHandler);
            ViewBindings.setOnClick(this.icon5, thumbnailClickHandler);
            ViewBindings.setOnClick(this.rootLayout5, rootClickHandler);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            this.icon3.setVisibility(favoriteOnVisibility);
            this.icon5.setVisibility(favoriteOffVisibility);
            ImageBindings.setImageUrlVideoThumb(this.icon7, thumbnail);
            TextViewBindingAdapter.setText(this.label1, artistName);
            TextViewBindingAdapter.setText(this.label3, tieup);
            this.label3.setVisibility(tieupVisibility);
            TextViewBindingAdapter.setText(this.label4, videoTitle);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            this.loadingAnimation.setVisibility(favoriteVisibility);
            this.label4.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            LottieBindings.setLottiePause(this.loadingAnimation, downloadable);
        }
        // Applied last and independently of the view-model writes: the margin and padding of
        // rootLayout5 and the artist label's visibility change only with showProgress or a full
        // refresh.
        if ((dirtyFlags & 0x50L) != 0L) {
            ConstraintLayoutBindings.setLayoutMarginTop(this.rootLayout5, marginTop);
            ConstraintLayoutBindings.setPaddingBottom(this.rootLayout5, paddingBottom);
            this.label1.setVisibility(artistVisibility);
        }
    }

    /**
     * Returns the value stored by setShowArtistName, which may be null.
     */
    @Nullable
    public Boolean getShowArtistName() {
        return showProgress;
    }

    /**
     * Returns the model last passed to setViewModel, or null before any was set.
     */
    @Nullable
    public ItemVideoViewModel getViewModel() {
        return viewModel;
    }
}
