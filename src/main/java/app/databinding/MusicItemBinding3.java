/*
 * Binds one music row layout to an ItemMusicViewModel2 and two plain variables, turning variable
 * and LiveData changes into view updates and sending row clicks back to the view model. Setters
 * and LiveData observers only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock and recomputes only the view groups whose bits are
 * set. The four LiveData sources are fetched again from the current view model on each relevant
 * pass and registered under slots 0-3, which onFieldChange maps back to bits 0x1-0x8. Four
 * ClickCallback instances made in the constructor are attached on the full-rebind pass and
 * dispatch by id to onClick.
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
import androidx.lifecycle.LiveData;

import com.airbnb.lottie.LottieAnimationView;

import binding.LottieBindings;
import binding.ViewBindings;
import callback.ClickCallback;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.ui.view.CheckableImageView;
import app.viewmodel2.ItemMusicViewModel2;

public final class MusicItemBinding3 extends ToggleRowBinding implements ClickCallback.ClickHandler {

    /**
     * Maps two layout view ids that have no bound expressions to slots 10 and 11, so mapBindings
     * also records those views in its 12-slot array, which holds indexes 0-11.
     */
    @Nullable
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(R.id.track_layout, 10);
        sViewIds.put(R.id.text_layout, 11);
    }
    // One bit per observed LiveData (0x1-0x8) and variable (0x10-0x40); 0x80 requests a full rebind
    public long mDirtyFlags = -1L;
    // views
    @Nullable
    public final ClickCallback mCallback3;
    @NonNull
    public final ConstraintLayout mRootLayout;
    @Nullable
    public final ClickCallback mCallback1;
    @Nullable
    public final ClickCallback mCallback4;
    @NonNull
    public final LottieAnimationView mLottieView;
    @Nullable
    public final ClickCallback mCallback2;

    /**
     * mapBindings walks the root and fills a 12-slot array indexed by binding position, and the
     * private constructor then casts each slot to its view type.
     */
    public MusicItemBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewIds));
    }

    private MusicItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
            // Slot order must match the layout's binding indexes, since each cast throws
            // ClassCastException if a slot holds a different view type.
            super(bindingComponent, root
                    , (ImageView) bindings[2]
                    , (ImageView) bindings[9]
                    , (CheckableImageView) bindings[7]
                    , (CheckableImageView) bindings[8]
                    , (TextView) bindings[5]
                    , (TextView) bindings[6]
                    , (TextView) bindings[4]
                    , (TextView) bindings[1]
            );
        // mapBindings found these views through their tags, and the tags are cleared once each
        // view is held in a field.
        this.icon.setTag(null);
        this.arrow.setTag(null);
        this.firstToggle.setTag(null);
        this.secondToggle.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLottieView = (LottieAnimationView) bindings[3];
        this.mLottieView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.hint.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallback(this, 3);
        mCallback1 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        mCallback2 = new ClickCallback(this, 2);
        // Replaces the initial -1 with 0x80, so the first executeBindings sets every view group,
        // click listeners included.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough because every mask tested in
                // executeBindings contains 0x80, so this one bit covers all the others.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter call or LiveData change until the next executeBindings zeroes
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id, so a caller can tell that the variable does not belong
        // to this layout.
        boolean variableSet = true;
        if (56 == variableId) {
            setTrackNumber((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setShowArtistName((java.lang.Boolean) variable);
        }
        else if (57 == variableId) {
            setViewModel((ItemMusicViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTrackNumber(@Nullable java.lang.String Label) {
        // Each setter stores the value, marks its own bit, notifies listeners under the same id
        // that setVariable uses, and requests a rebind, so views change only when executeBindings
        // runs.
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public final void setShowArtistName(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(@Nullable ItemMusicViewModel2 ViewModel) {
        // Bit 0x40 appears in the masks of all four LiveData groups (0xc1, 0xc2, 0xc4, 0xc8), so a
        // new view model makes each source get fetched and registered again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, and returning true
        // makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCloud((LiveData<ItemMusic.Cloud>) object, fieldId);
            case 1 :
                return onChangeViewModelDownloadState((LiveData<DownloadState>) object, fieldId);
            case 2 :
                return onChangeViewModelIsPlaying((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelDisplayLottie((LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler marks its bit only for field id 0; any other id returns false, leaves the flags
     * alone and triggers no rebind.
     */
    private boolean onChangeViewModelCloud(LiveData<ItemMusic.Cloud> ViewModelCloud, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadState(LiveData<DownloadState> ViewModelDownloadState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(LiveData<java.lang.Boolean> ViewModelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDisplayLottie(LiveData<java.lang.Boolean> ViewModelDisplayLottie, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock, so changes that arrive during binding
        // set fresh bits and request another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Label = mLabel;
        java.lang.Boolean Selected = mSelected;
        ItemMusicViewModel2 viewModel = mViewModel;
        // These defaults are written to views only under the same masks that compute them, so a
        // default from a skipped group never reaches a view.
        int SelectedShowVisibility = View.VISIBLE;
        int ViewModelCloudFavoriteVisibility = View.VISIBLE;
        int ViewModelCloudNotFavoriteVisibility = View.VISIBLE;
        int ViewModelCloudValueTieupVisibility = View.VISIBLE;
        int viewModelDownloadedVisibility = View.VISIBLE;
        int viewModelDisplayLottieVisibility = View.VISIBLE;
        int textColor = 0;
        boolean viewModelIsPlayingValue = false;
        java.lang.String ViewModelCloudValueTitle = null;
        java.lang.String ViewModelCloudValueTieup = null;
        java.lang.String ViewModelCloudValueArtistName = null;

        if ((dirtyFlags & 0xa0L) != 0) {
            // A null Selected unboxes to false, which keeps primaryText GONE until true is set.
            boolean SelectedValue = ViewDataBinding.safeUnbox(Selected);
            if(SelectedValue) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            SelectedShowVisibility = SelectedValue ? View.VISIBLE : View.GONE;
        }
        // The outer guard covers any LiveData bit, a view model change or a full rebind, and the
        // inner guards narrow it to each source.
        if ((dirtyFlags & 0xcfL) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {
                LiveData<ItemMusic.Cloud> viewModelCloud = null;
                ItemMusic.Cloud ViewModelCloudValue = null;
                boolean ViewModelCloudValueIsFavorite = false;
                boolean ViewModelCloudValueTieupIsEmpty = false;

                if (viewModel != null) {
                    // The source is fetched on every pass; registering it in slot 0 moves the
                    // observer to it, and a null source removes it, so a row without a view model
                    // observes nothing.
                    viewModelCloud = viewModel.getCurrentItemMusicLive();
                }
                updateLiveDataRegistration(0, viewModelCloud);

                if (viewModelCloud != null) {
                    ViewModelCloudValue = viewModelCloud.getValue();
                }

                // With no value, isFavorite stays false and all three texts stay null.
                if (ViewModelCloudValue != null) {
                    ViewModelCloudValueIsFavorite = ViewModelCloudValue.isFavorite();
                    ViewModelCloudValueTitle = ViewModelCloudValue.getTitle();
                    ViewModelCloudValueTieup = ViewModelCloudValue.getTieup();
                    ViewModelCloudValueArtistName = ViewModelCloudValue.getArtistName();
                }
                if(ViewModelCloudValueIsFavorite) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                // When the item is not a favorite, firstToggle is INVISIBLE and keeps its space;
                // when it is a favorite, secondToggle is GONE. For example, a favorite gives first
                // VISIBLE and second GONE.
                ViewModelCloudFavoriteVisibility = ViewModelCloudValueIsFavorite ? View.VISIBLE : View.INVISIBLE;
                ViewModelCloudNotFavoriteVisibility = ViewModelCloudValueIsFavorite ? View.GONE : View.VISIBLE;

                // A null tieup counts as not empty, so secondaryText stays VISIBLE with null text;
                // only an empty string hides it.
                if(ViewModelCloudValueTieup != null) {
                    ViewModelCloudValueTieupIsEmpty = ViewModelCloudValueTieup.isEmpty();
                }
                if(ViewModelCloudValueTieupIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
                ViewModelCloudValueTieupVisibility = ViewModelCloudValueTieupIsEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                LiveData<DownloadState> viewModelDownloadState = null;
                DownloadState viewModelDownloadStateValue = null;
                boolean viewModelDownloadStateValueIsDownloaded = false;

                if (viewModel != null) {
                    viewModelDownloadState = viewModel.getDownloadState();
                }
                updateLiveDataRegistration(1, viewModelDownloadState);

                if (viewModelDownloadState != null) {
                    viewModelDownloadStateValue = viewModelDownloadState.getValue();
                }

                if (viewModelDownloadStateValue != null) {
                    // A missing state counts as not downloaded, which leaves the icon GONE.
                    viewModelDownloadStateValueIsDownloaded = viewModelDownloadStateValue.isDownloaded();
                }
                if(viewModelDownloadStateValueIsDownloaded) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
                viewModelDownloadedVisibility = viewModelDownloadStateValueIsDownloaded ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsPlaying = null;

                if (viewModel != null) {
                    viewModelIsPlaying = viewModel.isPlayingLive();
                }
                updateLiveDataRegistration(2, viewModelIsPlaying);

                // A null LiveData or a null value unboxes to false, and that false later pauses
                // the animation.
                viewModelIsPlayingValue = ViewDataBinding.safeUnbox(viewModelIsPlaying != null ? viewModelIsPlaying.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                LiveData<java.lang.Boolean> viewModelDisplayLottie = null;

                if (viewModel != null) {
                    // Slot 3 holds isPlaybackActive, which drives both the animation's visibility
                    // and the hint's text color.
                    viewModelDisplayLottie = viewModel.isPlaybackActive();
                }
                updateLiveDataRegistration(3, viewModelDisplayLottie);

                boolean viewModelDisplayLottieValue = ViewDataBinding.safeUnbox(viewModelDisplayLottie != null ? viewModelDisplayLottie.getValue() : null);
                if(viewModelDisplayLottieValue) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                viewModelDisplayLottieVisibility = viewModelDisplayLottieValue ? View.VISIBLE : View.GONE;
                // The color is resolved through the hint view's context: trm_red while playback is
                // active, otherwise item_list_title.
                textColor = ViewDataBinding.getColorFromResource(this.hint,
                        viewModelDisplayLottieValue ? R.color.trm_red : R.color.item_list_title);
            }
        }

        if ((dirtyFlags & 0xc2L) != 0) {
            this.icon.setVisibility(viewModelDownloadedVisibility);
        }
        // The callbacks never change, so they are attached only on a full rebind: root gets 1,
        // firstToggle 2, secondToggle 3 and arrow 4.
        if ((dirtyFlags & 0x80L) != 0) {
            ViewBindings.setOnClick(this.arrow, mCallback4);
            ViewBindings.setOnClick(this.firstToggle, mCallback2);
            ViewBindings.setOnClick(this.secondToggle, mCallback3);
            ViewBindings.setOnClick(this.mRootLayout, mCallback1);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.firstToggle.setVisibility(ViewModelCloudFavoriteVisibility);
            this.secondToggle.setVisibility(ViewModelCloudNotFavoriteVisibility);
            // primaryText shows the artist name, secondaryText the tieup and hint the title.
            TextViewBindingAdapter.setText(this.primaryText, ViewModelCloudValueArtistName);
            TextViewBindingAdapter.setText(this.secondaryText, ViewModelCloudValueTieup);
            this.secondaryText.setVisibility(ViewModelCloudValueTieupVisibility);
            TextViewBindingAdapter.setText(this.hint, ViewModelCloudValueTitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mLottieView.setVisibility(viewModelDisplayLottieVisibility);
            this.hint.setTextColor(textColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // Pausing is the inverse of isPlaying while visibility follows displayLottie. The two are
            // set separately, so a hidden animation can still be told to play.
            LottieBindings.setLottiePause(this.mLottieView, !viewModelIsPlayingValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.primaryText.setVisibility(SelectedShowVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // The footer shows the value stored by setTrackNumber, which is tracked by bit 0x10.
            TextViewBindingAdapter.setText(this.footer, Label);
        }
    }

    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ItemMusicViewModel2 viewModel = mViewModel;
        // Id 1 (root) navigates and id 4 (arrow) shares. Ids 2 and 3, the two toggles, both call
        // onFavoriteClick, so the view model decides the new state. With no view model the click
        // is ignored.
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.emitNavigate();
                }
                break;
            case 2:
            case 3:
                if (viewModel != null) {
                    viewModel.onFavoriteClick();
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.emitShare();
                }
                break;
        }
    }
}
