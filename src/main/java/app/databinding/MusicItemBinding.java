/*
 * Binds a music row to an ItemMusicViewModel2 through two LiveData sources. currentItemMusicLive
 * supplies the image URL, three texts and the subtitle visibility, and downloadState controls the
 * visibility of `icon`. Bit 1 marks a change in the current item, bit 2 a change in download
 * state, bit 4 a new view model and bit 8 a full invalidation. `executeBindings` takes a snapshot
 * of the bits, clears them, re-registers and reads only the sources whose mask matches (0xd for
 * the item, 0xe for download state), then writes the matching views. The round outline on
 * `rootLayout` is applied only during a full invalidation.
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
import app.ui3.OutlineBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemMusic;
import app.viewmodel2.ItemMusicViewModel2;

public final class MusicItemBinding extends AlbumItemBinding {
    public long mDirtyFlags = -1L;


    public MusicItemBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots, with no includes and no id-only views.
        this(view, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, null));
    }

    // Receives the mapped views so they can be handed to the superclass constructor.
    private MusicItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // The views are passed in the superclass constructor's parameter order, which differs from
        // slot order.
        super(view, (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[5], (TextView) bindings[6],
                (TextView) bindings[4], (ConstraintLayout) bindings[1], bindingComponent);
        super.icon.setTag(null);
        super.badge.setTag(null);
        super.rootLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        super.titleText.setTag(null);
        super.subtitleText.setTag(null);
        super.timeText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    private boolean onFieldChangeViewModelDownloadState(LiveData<DownloadState> ViewModelDownloadState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 2 is inside mask 0xe, so only the download-state branch reruns.
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onFieldChangeViewModelCurrentItemMusicLive(LiveData<ItemMusic.Cloud> ViewModelCurrentItemMusicLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is inside mask 0xd, so only the item branch reruns.
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsLocal;
        int iconVISIBLE = View.VISIBLE;
        String viewModelCurrentItemMusicLiveGetToTie = null;
        String viewModelCurrentItemMusicLiveGetTieupIsEmpty = null;
        ItemMusic.Cloud viewModelCurrentItemMusicLiveGet = null;
        String viewModelCurrentItemMusicLiveGetImageUrl = null;
        String viewModelCurrentItemMusicLiveGetArtistName = null;
        LiveData<DownloadState> viewModelDownloadState = null;
        LiveData<ItemMusic.Cloud> viewModelCurrentItemMusicLive = null;
        DownloadState viewModelDownloadStateGet = null;
        boolean viewModelDownloadStateIsDownloaded = false;
        boolean viewModelCurrentItemMusicLiveGetTieupIsEmptyJavaLangStringIsEmpty = false;
        int textViewVISIBLE = View.VISIBLE;
        String viewModelCurrentItemMusicLiveGetTitle = null;
        int  iconInVISIBLE1=0;
        int  iconInVISIBLE=0;
        synchronized (this) {
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlagsLocal & 0xfL) != 0) {


            // Mask 0xd covers an item change, a new model, or a full invalidation.
            if ((dirtyFlagsLocal & 0xdL) != 0) {
                if (viewModel != null) {
                    // read ViewModel.currentItemMusicLive
                    viewModelCurrentItemMusicLive = viewModel.getCurrentItemMusicLive();
                }
                // Slot 0 matches case 0 in `onFieldChange`. With no model, null is registered and
                // any earlier observation is dropped.
                updateLiveDataRegistration(0, viewModelCurrentItemMusicLive);


                if (viewModelCurrentItemMusicLive != null) {
                    // read ViewModel.currentItemMusicLive.getValue()
                    viewModelCurrentItemMusicLiveGet = viewModelCurrentItemMusicLive.getValue();
                }


                // With no current item, all four strings stay null, so the image and the three
                // texts are set from null values.
                if (viewModelCurrentItemMusicLiveGet != null) {
                    // read ViewModel.currentItemMusicLive.getValue().getArtistName()
                    viewModelCurrentItemMusicLiveGetArtistName = viewModelCurrentItemMusicLiveGet.getArtistName();
                    // read ViewModel.currentItemMusicLive.getValue().getTitle()
                    viewModelCurrentItemMusicLiveGetTitle = viewModelCurrentItemMusicLiveGet.getTitle();
                    // read ViewModel.currentItemMusicLive.getValue().getTieup()
                    viewModelCurrentItemMusicLiveGetToTie = viewModelCurrentItemMusicLiveGet.getTieup();
                    // read ViewModel.currentItemMusicLive.getValue().getImageUrl()
                    viewModelCurrentItemMusicLiveGetImageUrl = viewModelCurrentItemMusicLiveGet.getImageUrl();
                }


                // `isEmpty` is checked only for a non-null tieup. An empty string hides the
                // subtitle, while null leaves it visible. For example, "" gives GONE and null
                // gives VISIBLE.
                if (viewModelCurrentItemMusicLiveGetToTie != null) {
                    // read ViewModel.currentItemMusicLive.getValue().getTieup().isEmpty()
                    viewModelCurrentItemMusicLiveGetTieupIsEmpty = viewModelCurrentItemMusicLiveGetToTie;
                    viewModelCurrentItemMusicLiveGetTieupIsEmptyJavaLangStringIsEmpty = viewModelCurrentItemMusicLiveGetTieupIsEmpty.isEmpty();
                }
                if ((dirtyFlagsLocal & 0xdL) != 0) {
                    if (viewModelCurrentItemMusicLiveGetTieupIsEmptyJavaLangStringIsEmpty) {
                        dirtyFlagsLocal |= 0x20L;
                    } else {
                        dirtyFlagsLocal |= 0x10L;
                    }
                }
                // read ViewModel.currentItemMusicLive.getValue().getTieup().isEmpty() ? GONE : VISIBLE
                iconInVISIBLE1 = ((dirtyFlagsLocal & (0xdL)) != 0) ? (viewModelCurrentItemMusicLiveGetTieupIsEmptyJavaLangStringIsEmpty ? (View.GONE) : (View.VISIBLE)) : (View.VISIBLE);
                if ((dirtyFlagsLocal & 0xdL) != 0) {
                    iconInVISIBLE=iconInVISIBLE1;
                }
                textViewVISIBLE = iconInVISIBLE;
            }
            // Mask 0xe covers a download-state change, a new model, or a full invalidation.
            if ((dirtyFlagsLocal & 0xeL) != 0) {


                if ((dirtyFlagsLocal & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read ViewModel.downloadState
                        viewModelDownloadState = viewModel.getDownloadState();
                    }
                    // Slot 1 matches case 1 in `onFieldChange`.
                    updateLiveDataRegistration(1, viewModelDownloadState);


                    if (viewModelDownloadState != null) {
                        // read ViewModel.downloadState.getValue()
                        viewModelDownloadStateGet = viewModelDownloadState.getValue();
                    }


                    // A missing model, LiveData or state leaves downloaded as false, which makes
                    // `icon` GONE.
                    if (viewModelDownloadStateGet != null) {
                        // read ViewModel.downloadState.getValue().isDownloaded()
                        viewModelDownloadStateIsDownloaded = viewModelDownloadStateGet.isDownloaded();
                    }
                }
                if ((dirtyFlagsLocal & 0xeL) != 0) {
                    if (viewModelDownloadStateIsDownloaded) {
                        dirtyFlagsLocal |= 0x80L;
                    } else {
                        dirtyFlagsLocal |= 0x40L;
                    }
                }
                // read ViewModel.downloadState.getValue().isDownloaded() ? VISIBLE : GONE
                iconVISIBLE = ((dirtyFlagsLocal & (0xeL)) != 0) ? (viewModelDownloadStateIsDownloaded ? (View.VISIBLE) : (View.GONE)) : (View.GONE);
            }
        }

        if ((dirtyFlagsLocal & 0xeL) != 0) {
            super.icon.setVisibility(iconVISIBLE);
        }
        // `badge` receives the image URL, `titleText` the artist name, `subtitleText` the tieup
        // and `timeText` the title.
        if ((dirtyFlagsLocal & 0xdL) != 0) {
            ImageBindings.setImageUrlJacket(super.badge, viewModelCurrentItemMusicLiveGetImageUrl);
            TextViewBindingAdapter.setText(super.titleText, viewModelCurrentItemMusicLiveGetArtistName);
            TextViewBindingAdapter.setText(super.subtitleText, viewModelCurrentItemMusicLiveGetToTie);
            super.subtitleText.setVisibility(textViewVISIBLE);
            TextViewBindingAdapter.setText(super.timeText, viewModelCurrentItemMusicLiveGetTitle);
        }
        // Only bit 8 applies the outline. Setting a new model or any data change does not reapply
        // it.
        if((dirtyFlagsLocal & 0x8L) != 0) {
            OutlineBindings.applyRoundOutline(this.rootLayout, rootLayout.getResources().getDimension(R.dimen.item_image_art_radius));
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside both 0xd and 0xe and is the outline bit, so a full invalidation
            // refreshes every view.
            mDirtyFlags = 0x8;
        }
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the registration slots: 0 is the current item and 1 is the download
        // state.
        switch (localFieldId) {
            case 0 :
                return onFieldChangeViewModelCurrentItemMusicLive((LiveData<ItemMusic.Cloud>) object, fieldId);
            case 1 :
                return onFieldChangeViewModelDownloadState((LiveData<DownloadState>) object, fieldId);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 57 is the only accepted variable; any other id returns false.
        if (57 == variableId) {
            setViewModel((ItemMusicViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ItemMusicViewModel2 ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in both masks, so a new model causes both LiveData sources to be read again
            // and re-registered.
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
}
