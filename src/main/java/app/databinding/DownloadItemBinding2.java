/*
 * Binds one downloadable video row to an item video view model that exposes two LiveData sources:
 * the download state and the cloud video record. The state decides the icon, the visibility of the
 * download button, delete button, size and status views, the status text and whether the row is
 * clickable. The video record supplies the formatted file size. Changes are tracked in dirtyFlags,
 * and executeBindings only rewrites the views a given change affects. A row click goes through a
 * ClickCallback to onClick, which reads the current state and posts either a delete event or a
 * download event carrying the video.
 */
package app.databinding;

import android.content.Context;
import android.content.res.Resources;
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
import androidx.lifecycle.MutableLiveData;

import callback.ClickCallback;
import app.event.Event;
import app.viewmodel2.ItemVideoViewModel;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemVideo;

public final class DownloadItemBinding2 extends DownloadItemBindingBase implements ClickCallback.ClickHandler {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * One callback instance, created in the constructor with id 1, is reused as the row's click
     * listener on every rebind.
     */
    @Nullable
    public final ClickCallback clickCallback;
    /**
     * Bits: 1 means the download state LiveData changed, 2 means the video LiveData changed, 4
     * means a new view model was set and 8 means invalidateAll was called.
     */
    public long dirtyFlags;

    public DownloadItemBinding2(@NonNull View view, @Nullable DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private DownloadItemBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3]);
        // It holds all ones only until invalidateAll below sets the initial rebind bit.
        this.dirtyFlags = -1;
        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.deleteButton.setTag(null);
        this.downloadButton.setTag(null);
        this.sizeView.setTag(null);
        this.statusView.setTag(null);
        setRootTag(view);
        // Created after the views are in place so that the first executeBindings can attach it to
        // the root layout.
        this.clickCallback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        if (57 != variableId) {
            return false;
        }
        setViewModel((ItemVideoViewModel) value);
        return true;
    }

    @Override
    public final void setViewModel(@Nullable ItemVideoViewModel viewModel) {
        // Sets bit 4, which is part of both mask 13 and mask 14, so a new view model refreshes
        // both the state-driven views and the size text.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: 0 is the download state and
        // 1 is the video record.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDownloadStateData((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelItemVideoData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelDownloadStateData(LiveData<DownloadState> data, int fieldId) {
        // Only a whole-value change (field id 0) marks the row dirty. Bit 1 refreshes just the
        // state-driven views and leaves the size text alone.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItemVideoData(LiveData<ItemVideo.Cloud> data, int fieldId) {
        // Bit 2 belongs only to mask 14, so a video change refreshes just the file size text.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long currentDirtyFlags;
        synchronized (this) {
            currentDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemVideoViewModel viewModel = this.viewModel;
        boolean downloading;
        int downloadVisibility;
        boolean enabled;
        Drawable drawable;
        String fileSize;
        DownloadState downloadState;
        int downloadedVisibility;
        int statusVisibility;
        // Mask 15 means any dirty bit, 13 means state, view model or full invalidation, and 14
        // means video, view model or full invalidation.
        if ((15 & currentDirtyFlags) != 0) {
            if ((13 & currentDirtyFlags) != 0) {
                LiveData<DownloadState> stateData = viewModel != null ? viewModel.getDownloadStateData() : null;
                // Slot 0 now observes the current view model's state LiveData, and a null view
                // model removes the old observer.
                updateLiveDataRegistration(0, stateData);
                downloadState = stateData != null ? stateData.getValue() : null;
                downloading = downloadState instanceof DownloadState.Downloading;
                boolean none = downloadState instanceof DownloadState.None;
                // Bits 16 and 32 record whether the state is downloading, and only bit 32 is read
                // later, to build the progress text. Bits 64 through 8192 record the none, queued
                // and downloaded choices in the same way.
                if ((13 & currentDirtyFlags) != 0) {
                    if (downloading) {
                        currentDirtyFlags |= 32;
                    } else {
                        currentDirtyFlags |= 16;
                    }
                }
                if ((13 & currentDirtyFlags) != 0) {
                    currentDirtyFlags |= none ? 128L : 64L;
                }
                boolean queued = downloadState != null ? downloadState.isQueued() : false;
                boolean downloaded = downloadState != null ? downloadState.isDownloaded() : false;
                if ((13 & currentDirtyFlags) != 0) {
                    currentDirtyFlags |= queued ? 512L : 256L;
                }
                if ((13 & currentDirtyFlags) != 0) {
                    currentDirtyFlags |= downloaded ? 2048L : 1024L;
                    currentDirtyFlags |= downloaded ? 8192L : 4096L;
                }
                // The delete button and size view share one visibility, which is visible only when
                // the state reports downloaded.
                downloadedVisibility = View.GONE;
                // The download button shows only for the None state. For example, a None state
                // that is neither queued nor downloaded shows the download button, hides status,
                // delete and size, and keeps the row clickable.
                downloadVisibility = none ? View.VISIBLE : View.GONE;
                statusVisibility = queued ? View.VISIBLE : View.GONE;
                // A queued row shows its status text and has its click disabled. Clicks on other
                // rows stay enabled.
                enabled = !queued;
                Context context = this.icon.getContext();
                int drawableId = downloaded ? R.drawable.ic_track_cached_delete_vector : R.drawable.ic_playlist_download_vector;
                // The drawable is loaded from the icon's own context. Downloaded rows get the
                // delete-cache icon and all other rows get the download icon.
                drawable = AppCompatResources.getDrawable(context, drawableId);
                if (downloaded) {
                    downloadedVisibility = View.VISIBLE;
                }
            } else {
                // These defaults are never written to views, because without any mask-13 bit the
                // state block of writes below is skipped.
                enabled = false;
                downloadVisibility = View.VISIBLE;
                drawable = null;
                downloadState = null;
                downloading = false;
                downloadedVisibility = View.VISIBLE;
                statusVisibility = View.VISIBLE;
            }
            if ((14 & currentDirtyFlags) != 0) {
                LiveData<ItemVideo.Cloud> itemVideo = viewModel != null ? viewModel.getItemVideoData() : null;
                // Slot 1 now observes the current view model's video LiveData.
                updateLiveDataRegistration(1, itemVideo);
                ItemVideo.Cloud video = itemVideo != null ? itemVideo.getValue() : null;
                // A missing video record is formatted as size 0 rather than leaving the text null.
                long fileSizeData = video != null ? video.getDownloadedFileSize() : 0;
                if (viewModel != null) {
                    // The formatter is reached through the companion object and is given the view
                    // model's file info use case together with the byte count.
                    fileSize = app.usecase.FileInfoUseCase.Companion.formatFileSize(viewModel.fileInfoUseCase, fileSizeData);
                } else {
                    fileSize = null;
                }
            } else {
                fileSize = null;
            }
        } else {
            fileSize = null;
            enabled = false;
            downloadVisibility = View.VISIBLE;
            drawable = null;
            downloadedVisibility = View.VISIBLE;
            statusVisibility = View.VISIBLE;
            downloadState = null;
            downloading = false;
        }
        String downloadingText;
        // The progress text is built only when the downloading bit was recorded. It formats the
        // state's float progress, or 0 when there is no state, into the downloading string
        // resource.
        if ((32 & currentDirtyFlags) != 0) {
            float progress = downloadState != null ? downloadState.getProgress() : 0.0f;
            Object[] formatArgs = new Object[1];
            formatArgs[0] = Float.valueOf(progress);
            Resources resources = this.statusView.getResources();
            String pattern = resources.getString(R.string.ctx_downloading);
            downloadingText = String.format(pattern, formatArgs);
        } else {
            downloadingText = null;
        }
        String statusText = null;
        if ((13 & currentDirtyFlags) != 0) {
            // A non-downloading state, including null, shows the pre-download string. It only
            // becomes visible when the state is queued.
            if (downloading) {
                statusText = downloadingText;
            } else {
                Resources resources2 = this.statusView.getResources();
                statusText = resources2.getString(R.string.ctx_pre_download);
            }
        }
        if ((13 & currentDirtyFlags) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            // The enabled flag stops clicks on queued rows while keeping the same callback
            // attached.
            ViewBindingAdapter.setOnClick(this.rootLayout, this.clickCallback, enabled);
            this.deleteButton.setVisibility(downloadedVisibility);
            this.downloadButton.setVisibility(downloadVisibility);
            this.sizeView.setVisibility(downloadedVisibility);
            TextViewBindingAdapter.setText(this.statusView, statusText);
            this.statusView.setVisibility(statusVisibility);
        }
        if ((14 & currentDirtyFlags) != 0) {
            // The size text is written only for mask-14 changes, so a state change alone leaves
            // the previous size in place.
            TextViewBindingAdapter.setText(this.sizeView, fileSize);
        }
    }

    /**
     * The id from the ClickCallback is not read here, because this binding has a single clickable
     * view.
     */
    @Override
    public final void onClick(int id, View view) {
        ItemVideoViewModel viewModel = this.viewModel;
        boolean ready = viewModel != null;
        if (ready) {
            boolean dataReady;
            // Each lookup is checked for null in turn, so a click made before the view model, its
            // state LiveData or its state value exists does nothing.
            LiveData<DownloadState> downloadState = viewModel.getDownloadStateData();
            if (downloadState != null) {
                dataReady = true;
            } else {
                dataReady = false;
            }
            if (dataReady) {
                DownloadState state = downloadState.getValue();
                boolean statusReady = state != null;
                if (statusReady) {
                    // The choice is made from the state at click time, not from the last bound
                    // state: a downloaded item asks for deletion and any other state asks for a
                    // download.
                    if (state.isDownloaded()) {
                        ItemVideo.Cloud video = viewModel.getItemVideoData().getValue();
                        if (video != null) {
                            // A fresh Event wraps the video so that an observer can treat each
                            // click as one separate occurrence.
                            viewModel.deleteResult.setValue(new Event<>(video));
                        }
                    } else {
                        ItemVideo.Cloud video = viewModel.getItemVideoData().getValue();
                        if (video != null) {
                            ((MutableLiveData<Event<ItemVideo.Cloud>>) viewModel.getDownloadResultData()).setValue(new Event<>(video));
                        }
                    }
                }
            }
        }
    }

    @Nullable
    public ItemVideoViewModel getViewModel() {
        return viewModel;
    }
}
