/*
 * Binds one downloadable cloud track row to an ItemMusicViewModel2 and turns row clicks into
 * download or delete events. The view model's current-track, download-state and track-length
 * LiveData are observed as local fields 0, 1 and 2, each setting its own dirty bit; setViewModel
 * and invalidateAll set two more. executeBindings takes those bits and re-reads only the LiveData
 * they touch. It then derives the icon, status, size and duration texts and the visibilities, and
 * writes each group of views only when its mask matched. onClick reads the download state afresh
 * at click time rather than using values from the last bind.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemMusic;
import app.viewmodel2.ItemMusicViewModel2;
import callback.ClickCallback;
import app.event.Event;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadItemBinding extends DownloadItemBaseBinding implements ClickCallback.ClickHandler {

    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Bits: 0x1 current track, 0x2 download state, 0x4 track length, 0x8 view model, 0x10 full
     * invalidate. The masks below combine them: 0x19 for the size text, 0x1a for state-driven
     * views, 0x1c for the duration text and 0x1e for duration visibility.
     */
    public long mDirtyFlags = -1L;

    /**
     * Seven slots with no include or id table, so every view is located by its binding tag.
     */
    public DownloadItemBinding(@NonNull final View root, @Nullable final androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    private DownloadItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (TextView) bindings[3]
        );
        icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        cachedIcon.setTag(null);
        downloadIcon.setTag(null);
        durationText.setTag(null);
        sizeText.setTag(null);
        statusText.setTag(null);
        setRootTag(root);
        // Handler id 1, which onClick ignores. It is built before invalidateAll so the first pass,
        // whose 0x10 bit is inside the 0x1a mask, can attach it to the row.
        mClickHandler = new ClickCallback(this, 1);
        invalidateAll();
    }

    /**
     * 0x10 is part of every mask below, so the next pass recomputes and rewrites every view.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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

    /**
     * Local ids match the slots passed to updateLiveDataRegistration in executeBindings; an id
     * with no case reports no change.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentItemMusicLive((androidx.lifecycle.LiveData<jp.alvono.recmusic.model.ItemMusic.Cloud>) object, fieldId);
            case 1 :
                return onChangeViewModelDownloadState((androidx.lifecycle.LiveData<jp.alvono.recmusic.model.DownloadState>) object, fieldId);
            case 2 :
                return onChangeViewModelTrackLengthLive((androidx.lifecycle.MediatorLiveData<java.lang.Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentItemMusicLive(androidx.lifecycle.LiveData<jp.alvono.recmusic.model.ItemMusic.Cloud> ViewModelCurrentItemMusicLive, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadState(androidx.lifecycle.LiveData<jp.alvono.recmusic.model.DownloadState> ViewModelDownloadState, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrackLengthLive(androidx.lifecycle.MediatorLiveData<java.lang.Long> ViewModelTrackLengthLive, int fieldId) {
        if (fieldId == jp.alvono.recmusic.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((ItemMusicViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8 is in every mask, so the next pass re-registers the new view model's LiveData in
     * slots 0 to 2 and rewrites all views.
     */
    @Override
    public final void setViewModel(@Nullable final ItemMusicViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        super.notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public final void executeBindings() {
        // The flags are taken and cleared under the lock; the extra bits ORed in later go to this
        // local copy only.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemMusicViewModel2 viewModel = this.viewModel;
        String fileSizeText;
        boolean notDownloaded;
        int downloadedVisibility;
        Drawable iconDrawable;
        int noneVisibility;
        boolean isDownloading;
        DownloadState downloadStateValue;
        Long trackLengthValue;
        String trackLengthText;
        boolean notQueued;
        int queuedVisibility;
        LiveData trackLengthLive;
        if ((dirtyFlags & 0x1fL) != 0) {
            // With no view model or no current track the size is 0L, and the text is formatted
            // only when a view model exists, otherwise it is null. Registering a null LiveData in
            // slot 0 stops observing the previous one.
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData currentItemMusicLive;
                if (viewModel != null) {
                    currentItemMusicLive = viewModel.getCurrentItemMusicLive();
                } else {
                    currentItemMusicLive = null;
                }
                updateLiveDataRegistration(0, currentItemMusicLive);
                ItemMusic.Cloud currentItemMusic;
                if (currentItemMusicLive != null) {
                    currentItemMusic = (ItemMusic.Cloud) currentItemMusicLive.getValue();
                } else {
                    currentItemMusic = null;
                }
                long downloadedFileSize = currentItemMusic != null ? currentItemMusic.getDownloadedFileSize() : 0L;
                if (viewModel != null) {
                    fileSizeText = app.usecase.FileInfoUseCase.Companion.formatFileSize(viewModel.fileInfoUseCase, downloadedFileSize);
                } else {
                    fileSizeText = null;
                }
            } else {
                fileSizeText = null;
            }
            // The 0x1e mask includes track-length changes because duration visibility below
            // depends on whether the track is downloaded.
            if ((dirtyFlags & 0x1eL) != 0) {
                LiveData downloadState;
                if (viewModel != null) {
                    downloadState = viewModel.getDownloadState();
                } else {
                    downloadState = null;
                }
                updateLiveDataRegistration(1, downloadState);
                if (downloadState != null) {
                    downloadStateValue = (DownloadState) downloadState.getValue();
                } else {
                    downloadStateValue = null;
                }
                // Of the bits ORed in from here on, only 0x400 (downloading) and 0x10000 (not
                // downloaded) are tested later; the rest record the branch taken.
                long stateFlags = dirtyFlags & 0x1aL;
                if (stateFlags != 0) {
                    // A null state matches neither type, so the row is treated as not downloading
                    // and the download icon is hidden.
                    isDownloading = downloadStateValue instanceof DownloadState.Downloading;
                    boolean isNone = downloadStateValue instanceof DownloadState.None;
                    if (stateFlags != 0) {
                        if (isDownloading) {
                            dirtyFlags |= 0x400L;
                        } else {
                            dirtyFlags |= 0x200L;
                        }
                    }
                    if ((dirtyFlags & 0x1aL) != 0) {
                        dirtyFlags |= isNone ? 0x1000L : 0x800L;
                    }
                    boolean queued;
                    // A null state counts as not queued: the status text is hidden and the row
                    // stays clickable.
                    if (downloadStateValue != null) {
                        queued = downloadStateValue.isQueued();
                    } else {
                        queued = false;
                    }
                    if ((dirtyFlags & 0x1aL) != 0) {
                        dirtyFlags |= queued ? 0x40L : 0x20L;
                    }
                    noneVisibility = isNone ? View.VISIBLE : View.GONE;
                    queuedVisibility = queued ? View.VISIBLE : View.GONE;
                    notQueued = !queued;
                } else {
                    // Reached when only the track length changed; these defaults are never
                    // written, because the state views are written only under the 0x1a mask.
                    isDownloading = false;
                    noneVisibility = View.VISIBLE;
                    notQueued = false;
                    queuedVisibility = View.VISIBLE;
                }
                boolean downloaded;
                if (downloadStateValue != null) {
                    downloaded = downloadStateValue.isDownloaded();
                } else {
                    downloaded = false;
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (downloaded) {
                        dirtyFlags |= 0x4000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20000L;
                    }
                }
                notDownloaded = !downloaded;
                // Bit 0x10000 gates the track-length check below.
                if ((dirtyFlags & 0x1eL) != 0) {
                    if (notDownloaded) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // A downloaded track shows the delete icon, the cached icon and the size text; any
                // other state shows the download icon and hides those two views.
                if ((dirtyFlags & 0x1aL) != 0) {
                    iconDrawable = AppCompatResources.getDrawable(icon.getContext(),
                            downloaded ? R.drawable.ic_track_cached_delete_vector
                            : R.drawable.ic_playlist_download_vector);
                    if (!downloaded) {
                        downloadedVisibility = View.GONE;
                    } else {
                        downloadedVisibility = View.VISIBLE;
                    }
                } else {
                    iconDrawable = null;
                    downloadedVisibility = View.VISIBLE;
                }
            } else {
                downloadStateValue = null;
                isDownloading = false;
                noneVisibility = View.VISIBLE;
                iconDrawable = null;
                downloadedVisibility = View.VISIBLE;
                notQueued = false;
                queuedVisibility = View.VISIBLE;
                notDownloaded = false;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    trackLengthLive = viewModel.getTrackLengthLive();
                } else {
                    trackLengthLive = null;
                }
                updateLiveDataRegistration(2, trackLengthLive);
                if (trackLengthLive != null) {
                    trackLengthValue = (Long) trackLengthLive.getValue();
                } else {
                    trackLengthValue = null;
                }
                // A null length unboxes to 0; for example, 215 becomes 215000 before formatting.
                long trackLength = ViewDataBinding.safeUnbox(trackLengthValue);
                // The track length (seconds) goes to the formatter's duration form, which takes milliseconds.
                trackLengthText = viewModel != null ? viewModel.fileInfoUseCase.getFileInfoRepository().formatDuration(trackLength * 1000L) : null;
            } else {
                trackLengthText = null;
                trackLengthLive = null;
                trackLengthValue = null;
            }
        } else {
            trackLengthText = null;
            notQueued = false;
            trackLengthLive = null;
            queuedVisibility = View.VISIBLE;
            downloadStateValue = null;
            isDownloading = false;
            noneVisibility = View.VISIBLE;
            iconDrawable = null;
            fileSizeText = null;
            downloadedVisibility = View.VISIBLE;
            notDownloaded = false;
            trackLengthValue = null;
        }
        // Starts true and stays true only when the track is not downloaded and its length is not
        // negative.
        boolean trackLengthVisible = true;
        String downloadingText;
        // The ctx_downloading string is a format pattern filled with the progress float, which is
        // 0 when the state is null.
        if ((dirtyFlags & 0x400L) != 0) {
            float progress = downloadStateValue != null ? downloadStateValue.getProgress() : 0.0F;
            String format = statusText.getResources().getString(R.string.ctx_downloading);
            downloadingText = String.format(format, progress);
        } else {
            downloadingText = null;
        }
        // This bit is set only when the state was recomputed and the track is not downloaded. The
        // track-length LiveData is fetched again because it is still null when only the state
        // changed, and it is re-registered in slot 2. A value of -1 hides the duration, while a
        // null value unboxes to 0 and keeps it shown.
        if ((dirtyFlags & 0x10000L) != 0) {
            if (viewModel != null) {
                trackLengthLive = viewModel.getTrackLengthLive();
            }
            updateLiveDataRegistration(2, trackLengthLive);
            if (ViewDataBinding.safeUnbox(trackLengthLive != null ? (Long) trackLengthLive.getValue() : trackLengthValue) < 0L) {
                trackLengthVisible = false;
            }
        } else {
            trackLengthVisible = false;
        }
        // While downloading, the status shows the progress-formatted string, otherwise the
        // pre-download string; it is null when the state views are not being written.
        String statusString = (dirtyFlags & 0x1aL) != 0
                ? (isDownloading ? downloadingText : statusText.getResources().getString(R.string.ctx_pre_download))
                : null;
        // Duration is shown only for a track that is not downloaded and has a length of 0 or more:
        // not downloaded with 180 gives VISIBLE, and downloaded gives GONE.
        long durationFlags = dirtyFlags & 0x1eL;
        int durationVisibility;
        if (durationFlags != 0) {
            if (!notDownloaded) {
                trackLengthVisible = false;
            }
            if (durationFlags != 0) {
                dirtyFlags |= trackLengthVisible ? 0x100L : 0x80L;
            }
            durationVisibility = trackLengthVisible ? View.VISIBLE : View.GONE;
        } else {
            durationVisibility = View.VISIBLE;
        }
        // notQueued is passed as the clickable flag, so a queued row gets the listener but is not
        // clickable.
        if ((dirtyFlags & 0x1aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            ViewBindingAdapter.setOnClick(this.rootLayout, mClickHandler, notQueued);
            this.cachedIcon.setVisibility(downloadedVisibility);
            this.downloadIcon.setVisibility(noneVisibility);
            this.sizeText.setVisibility(downloadedVisibility);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.statusText.setVisibility(queuedVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.durationText, trackLengthText);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            this.durationText.setVisibility(durationVisibility);
        }
        // The size text is rewritten only when the current-track, view-model or full-invalidate
        // bit is set.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.sizeText, fileSizeText);
        }
    }
    @Nullable
    public final ClickCallback mClickHandler;
    /**
     * Reads the download state at click time; a missing view model, LiveData or state does
     * nothing. A downloaded track posts a delete event only when a current track exists. Any other
     * state posts a download event, and Intrinsics.checkNotNull throws NullPointerException if the
     * current track is null.
     */
    @Override
    public final void onClick(int handlerId, android.view.View view) {
        final ItemMusicViewModel2 viewModel = this.viewModel;
        if (viewModel != null) {
            LiveData downloadState = viewModel.getDownloadState();
            if (downloadState != null) {
                DownloadState value = (DownloadState) downloadState.getValue();
                if (value != null) {
                    if (value.isDownloaded()) {
                        ItemMusic.Cloud currentItemMusic = viewModel.getCurrentItemMusicLive().getValue();
                        if (currentItemMusic != null) {
                            viewModel.deleteEvent.setValue(new Event<>(currentItemMusic));
                        }
                    } else {
                        MutableLiveData downloadEvent = viewModel.downloadEvent;
                        Object currentItemMusic = viewModel.getCurrentItemMusicLive().getValue();
                        Intrinsics.checkNotNull(currentItemMusic);
                        downloadEvent.setValue(new Event<>(currentItemMusic));
                    }
                }
            }
        }
    }

    @Nullable
    public ItemMusicViewModel2 getViewModel() {
        return viewModel;
    }
}
