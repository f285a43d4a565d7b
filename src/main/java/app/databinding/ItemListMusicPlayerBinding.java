/*
 * Binds one music row to a view model: five LiveData streams fill the artwork, artist and title
 * texts, the title color, two icons and a Lottie animation. Two click paths send events back to
 * the view model. Each LiveData change or setter call ORs one bit into mDirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the lock. It re-reads and
 * re-registers only the sources whose bit, the view-model bit or the full-refresh bit is set, and
 * writes only the views those sources feed. A row tap posts the current item as a player command,
 * and an icon2 tap goes through FavoriteClickListener, which flips the loading flag.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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

import com.airbnb.lottie.LottieAnimationView;

import binding.ImageBindings;
import binding.LottieBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemMusic;
import app.ui3.OutlineBindings;
import kotlin.Triple;
import app.viewmodel2.ItemMusicPlayerViewModel;

public final class ItemListMusicPlayerBinding extends LoadingAnimationBinding implements ClickCallback.ClickHandler {

    /**
     * Gives text_tieup and image_sort_handle slots 7 and 8 of the view array filled by
     * mapBindings, so the constructor can pass them to the superclass even though no expression
     * binds them; slots 0 to 6 hold the bound views.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.text_tieup, 7);
        sViewsWithIds.put(R.id.image_sort_handle, 8);
    }
    // listeners
    public FavoriteClickListener favoriteListener;
    /* dirty flags
        bit 0 (0x1L): viewModel.getItemMusicPublic()
        bit 1 (0x2L): viewModel.getDownloadStatePublic()
        bit 2 (0x4L): viewModel.getDownloadedFlagPublic()
        bit 3 (0x8L): viewModel.getLoadingFlagPublic()
        bit 4 (0x10L): viewModel.getFavoriteStatusPublic()
        bit 5 (0x20L): viewModel
        bit 6 (0x40L): invalidateAll
    */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    // OnClickListener
    @Nullable
    public final ClickCallback itemClickHandler;

    /**
     * Requests a 9-slot array, indices 0 to 8, and hands it to the private constructor, which
     * casts each slot to the view type the superclass expects.
     */
    public ItemListMusicPlayerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Slot order is fixed: bindings[0] is the root ConstraintLayout, 1 to 6 are the bound icons,
     * animation and labels, and 7 and 8 are the id-only views. setRootTag lets the root view be
     * mapped back to this binding.
     */
    private ItemListMusicPlayerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root,
            (ImageView) bindings[3], (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[8], (LottieAnimationView) bindings[4], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[5]);
        icon1.setTag(null);
        icon2.setTag(null);
        icon3.setTag(null);
        loadingAnimation.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        label1.setTag(null);
        label3.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickHandler = new ClickCallback(this, 1);
        // Sets only the full-refresh bit 0x40, which every mask in executeBindings includes, so
        // the first pass registers every LiveData and writes every view.
        invalidateAll();
    }

    /**
     * Reads the viewModel field at tap time rather than a bind-time copy, so a newly bound model
     * takes effect at once. Nothing happens while no model is set. If the item LiveData holds no
     * value yet, the posted Event wraps null.
     */
    @Override
    public final void onClick(int position, View callbackArg0) {
        ItemMusicPlayerViewModel itemMusicPlayerViewModel = viewModel;
        if (itemMusicPlayerViewModel != null) {
            LiveData<ItemMusic> itemMusicPlayerViewModelItemMusicPublic = itemMusicPlayerViewModel.getItemMusicPublic();
            if (itemMusicPlayerViewModelItemMusicPublic != null) {
                ItemMusic itemMusic = itemMusicPlayerViewModelItemMusicPublic.getValue();
                itemMusicPlayerViewModel.getPlayerCommandPublic().setValue(new Event<>(itemMusic));
            }
        }
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration: 0 item, 1 download state, 2
     * downloaded flag, 3 loading flag, 4 favorite status. Each slot number equals its dirty bit
     * position. Returning true asks the framework for a rebind; unknown slots return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemMusicPlayerViewModelItemMusicPublic((LiveData<ItemMusic>) object, fieldId);
            case 1 :
                return onChangeItemMusicPlayerViewModelDownloadStatePublic((LiveData<DownloadState>) object, fieldId);
            case 2 :
                return onChangeItemMusicPlayerViewModelDownloadedFlagPublic((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeItemMusicPlayerViewModelLoadingFlagPublic((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeItemMusicPlayerViewModelFavoriteStatusPublic((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change, marks bit 0x1; any other field id returns false and
     * marks nothing. The four handlers below follow the same rule, each with its own bit.
     */
    private boolean onChangeItemMusicPlayerViewModelItemMusicPublic(LiveData<ItemMusic> itemMusicPlayerViewModelItemMusicPublic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMusicPlayerViewModelDownloadStatePublic(LiveData<DownloadState> itemMusicPlayerViewModelDownloadStatePublic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMusicPlayerViewModelDownloadedFlagPublic(LiveData<Boolean> itemMusicPlayerViewModelDownloadedFlagPublic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMusicPlayerViewModelLoadingFlagPublic(LiveData<Boolean> itemMusicPlayerViewModelLoadingFlagPublic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemMusicPlayerViewModelFavoriteStatusPublic(LiveData<Boolean> itemMusicPlayerViewModelFavoriteStatusPublic, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is part of every read mask, so the next executeBindings re-reads and re-registers
     * all five LiveData of the new model, moving each slot off the old model's LiveData. The id 57
     * is the one setVariable routes here.
     */
    @Override
    public final void setViewModel(@Nullable ItemMusicPlayerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Returns true only for id 57; any other id changes nothing and returns false, so the caller
     * knows the variable does not belong to this layout.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (57 == variableId) {
            setViewModel((ItemMusicPlayerViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * True from any setter or LiveData change until the next executeBindings clears the bits.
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
     * Assigns instead of ORing: 64 (0x40) alone is enough, because each mask in executeBindings
     * contains 0x40 and so every section runs.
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
        // Snapshot and clear under the same lock the setters use, so a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemMusicPlayerViewModel viewModel = this.viewModel;
        int downloadedVisibility;
        boolean downloadedFlag;
        Drawable playingListDrawable;
        FavoriteClickListener favoriteClickListener;
        String imageUrl;
        String artistName;
        String title;
        int titleColor;
        int favoriteVisibility;
        // 0x7f covers all seven tracked bits. The defaults assigned in the else branches below
        // never reach a view, because each write is guarded by the same mask as the computation
        // that feeds it.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x61 is item (0x1), view model (0x20) and full refresh (0x40). Example: an item
            // change alone leaves dirtyFlags at 0x1, so only this read and the artwork and text
            // writes run.
            if ((dirtyFlags & 0x61L) != 0L) {
                // read viewModel.itemMusicPublic
                LiveData<ItemMusic> viewModelItemMusicPublic = viewModel != null ? viewModel.getItemMusicPublic() : null;
                // Re-registering on each read keeps slot 0 on the current model's LiveData; a null
                // model passes null and unregisters the slot.
                updateLiveDataRegistration(0, viewModelItemMusicPublic);
                ItemMusic itemMusic = viewModelItemMusicPublic != null ? viewModelItemMusicPublic.getValue() : null;
                if (itemMusic != null) {
                    artistName = itemMusic.getArtistName();
                    title = itemMusic.getTitle();
                    imageUrl = itemMusic.getImageUrl();
                } else {
                    imageUrl = null;
                    artistName = null;
                    title = null;
                }
            } else {
                imageUrl = null;
                artistName = null;
                title = null;
            }

            long downloadStateFlags = dirtyFlags & 0x62L;
            // Starts as GONE so a false favorite status hides the loading animation. When the
            // status is not read this pass, the value is replaced below and not applied.
            favoriteVisibility = View.GONE;
            if (downloadStateFlags != 0L) {
                // read viewModel.downloadStatePublic
                LiveData<DownloadState> viewModelDownloadStatePublic = viewModel != null ? viewModel.getDownloadStatePublic() : null;
                updateLiveDataRegistration(1, viewModelDownloadStatePublic);
                DownloadState downloadState = viewModelDownloadStatePublic != null ? viewModelDownloadStatePublic.getValue() : null;
                // A missing download state counts as not downloaded, so icon1 becomes GONE.
                boolean downloaded = downloadState != null ? downloadState.isDownloaded() : false;
                // the higher bits record which branch each conditional took
                if (downloadStateFlags != 0L) {
                    if (downloaded) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                downloadedVisibility = downloaded ? View.VISIBLE : View.GONE;
            } else {
                downloadedVisibility = View.VISIBLE;
            }

            if ((dirtyFlags & 0x64L) != 0L) {
                // read viewModel.downloadedFlagPublic
                LiveData<Boolean> viewModelDownloadedFlagPublic = viewModel != null ? viewModel.getDownloadedFlagPublic() : null;
                updateLiveDataRegistration(2, viewModelDownloadedFlagPublic);
                // safeUnbox turns a null Boolean into false, so an unset downloaded flag passes
                // false to setLottiePause.
                downloadedFlag = ViewDataBinding.safeUnbox(viewModelDownloadedFlagPublic != null ? viewModelDownloadedFlagPublic.getValue() : null);
            } else {
                downloadedFlag = false;
            }

            long loadingFlags = dirtyFlags & 0x68L;
            if (loadingFlags != 0L) {
                // read viewModel.loadingFlagPublic
                LiveData<Boolean> viewModelLoadingFlagPublic = viewModel != null ? viewModel.getLoadingFlagPublic() : null;
                updateLiveDataRegistration(3, viewModelLoadingFlagPublic);
                boolean loadingFlag = ViewDataBinding.safeUnbox(viewModelLoadingFlagPublic != null ? viewModelLoadingFlagPublic.getValue() : null);
                if (loadingFlags != 0L) {
                    if (loadingFlag) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                // loadingFlag ? @drawable/ic_playing_list_on : @drawable/ic_playing_list_off
                playingListDrawable = AppCompatResources.getDrawable(icon2.getContext(), loadingFlag ? R.drawable.ic_playing_list_on : R.drawable.ic_playing_list_off);
            } else {
                playingListDrawable = null;
            }

            // The listener depends only on the view model, so it is refreshed on 0x20 or 0x40.
            // With a null model, icon2 receives a null listener.
            if ((dirtyFlags & 0x60L) != 0L && viewModel != null) {
                favoriteClickListener = favoriteListener;
                if (favoriteClickListener == null) {
                    favoriteClickListener = new FavoriteClickListener();
                    favoriteListener = favoriteClickListener;
                }
                favoriteClickListener.viewModel = viewModel;
            } else {
                favoriteClickListener = null;
            }

            long favoriteFlags = dirtyFlags & 0x70L;
            if (favoriteFlags != 0L) {
                // read viewModel.favoriteStatusPublic
                LiveData<Boolean> viewModelFavoriteStatusPublic = viewModel != null ? viewModel.getFavoriteStatusPublic() : null;
                updateLiveDataRegistration(4, viewModelFavoriteStatusPublic);
                boolean favoriteStatus = ViewDataBinding.safeUnbox(viewModelFavoriteStatusPublic != null ? viewModelFavoriteStatusPublic.getValue() : null);
                if (favoriteFlags != 0L) {
                    if (favoriteStatus) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                if (favoriteStatus) {
                    favoriteVisibility = View.VISIBLE;
                }
                // favoriteStatus ? @color/trm_red : @color/item_list_title
                titleColor = ViewDataBinding.getColorFromResource(this.label3, favoriteStatus ? R.color.trm_red : R.color.item_list_title);
            } else {
                favoriteVisibility = View.VISIBLE;
                titleColor = 0;
            }
        } else {
            favoriteVisibility = View.VISIBLE;
            titleColor = 0;
            playingListDrawable = null;
            favoriteClickListener = null;
            downloadedVisibility = View.VISIBLE;
            downloadedFlag = false;
            imageUrl = null;
            artistName = null;
            title = null;
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            this.icon1.setVisibility(downloadedVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.icon2, playingListDrawable);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            ViewBindings.setOnClick(this.icon2, favoriteClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            ImageBindings.setImageUrlJacket(this.icon3, imageUrl);
            TextViewBindingAdapter.setText(this.label1, artistName);
            TextViewBindingAdapter.setText(this.label3, title);
        }
        // The outline radius and the row click handler depend on no bound value, so they are set
        // only on a full refresh from the constructor or invalidateAll.
        if ((dirtyFlags & 0x40L) != 0L) {
            View artView = this.icon3;
            OutlineBindings.applyRoundOutline(artView, artView.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.rootLayout, itemClickHandler);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            this.loadingAnimation.setVisibility(favoriteVisibility);
            this.label3.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            LottieBindings.setLottiePause(this.loadingAnimation, downloadedFlag);
        }
    }

    // toggles the row's playing-list check (icon2, loadingFlag) and emits the change
    public static final class FavoriteClickListener implements View.OnClickListener {
        /**
         * Assigned by executeBindings before the listener is attached to icon2; onClick reads it
         * on every tap.
         */
        public ItemMusicPlayerViewModel viewModel;

        /**
         * Does nothing while the item LiveData holds no value. A null loading flag counts as
         * false. Example: flag false → true is written, which marks slot 3 and swaps icon2 to
         * ic_playing_list_on on the next pass.
         */
        @Override
        public final void onClick(View view) {
            ItemMusicPlayerViewModel viewModel = this.viewModel;
            ItemMusic itemMusic = viewModel.getItemMusicPublic().getValue();
            if (itemMusic != null) {
                Boolean favorite = viewModel.getLoadingFlagPublic().getValue();
                boolean newFavorite = !(favorite == null ? Boolean.FALSE : favorite);
                viewModel.getLoadingFlagPublic().setValue(newFavorite);
                // The event carries the row key, the item and the new value, so observers do
                // not need to read the LiveData again.
                viewModel.getErrorEventPublic().setValue(new Event<>(new Triple<>(viewModel.getItemId(), itemMusic, newFavorite)));
            }
        }
    }

    /**
     * Returns the model last passed to setViewModel, or null before any was set.
     */
    @Nullable
    public ItemMusicPlayerViewModel getViewModel() {
        return viewModel;
    }
}
