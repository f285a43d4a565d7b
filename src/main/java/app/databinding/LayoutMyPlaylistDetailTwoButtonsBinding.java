/*
 * Binds the two-button bar of a playlist detail screen. The left button group posts the whole
 * music list as a download event. The right group posts the selected music as a cloud list event,
 * and its clickability, icon and label follow two LiveData values on the view model. setViewModel
 * and LiveData changes set bits in dirtyFlags; executeBindings then re-registers both observers,
 * reuses the two listener objects and writes only the views whose bits are set.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.List;

import app.event.Event;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;
import binding.ViewBindings;

/**
 * Binds the two-button bar. Dirty bits: 1 = buttonsState (some track not yet downloaded) changed,
 * 2 = hasNotDownloaded (which holds "all downloaded") changed, 4 = view model replaced, 8 = full
 * invalidate. A pass checks 12 for the view model, 13 for the download button's clickability and
 * 14 for its label and icon.
 */
public final class LayoutMyPlaylistDetailTwoButtonsBinding extends DetailButtonsBinding {
    /**
     * Kept across passes, so only its viewModel field changes when the view model is replaced.
     */
    public AddClickListener addClickListener;
    /**
     * Reused the same way and attached to the right button group.
     */
    public DownloadClickListener downloadClickListener;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 8.
     */
    public long dirtyFlags = -1L;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    public LayoutMyPlaylistDetailTwoButtonsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots with no includes and no id-only views: 0 the root, 1 the right group, 2 the
        // icon, 3 the label, 4 the left group.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private LayoutMyPlaylistDetailTwoButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] mapBindings) {
        super(bindingComponent, root, (LinearLayoutCompat) mapBindings[4], (LinearLayoutCompat) mapBindings[1]);
        this.leftButtons.setTag(null);
        this.rightButtons.setTag(null);
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        this.icon = (ImageView) mapBindings[2];
        this.icon.setTag(null);
        this.label = (TextView) mapBindings[3];
        this.label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Only variable id 57 is accepted; any other id returns false.
        if (57 != variableId) {
            return false;
        }
        setViewModel((DetailButtonsViewModel) value);
        return true;
    }

    @Override
    public void setViewModel(@Nullable DetailButtonsViewModel detailButtonsViewModel) {
        this.viewModel = detailButtonsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    public static final class AddClickListener implements View.OnClickListener {
        /**
         * Set only while a view model exists; with none, executeBindings attaches null instead,
         * which is why onClick has no null check.
         */
        public DetailButtonsViewModel viewModel;

        @Override
        public void onClick(View view) {
            DetailButtonsViewModel viewModel = this.viewModel;
            // If the list value is null, nothing is posted.
            List value = (List) viewModel.getMusicList().getValue();
            if (value != null) {
                viewModel.getDownloadEvent().setValue(new Event<>(value));
            }
        }
    }

    public static final class DownloadClickListener implements View.OnClickListener {
        public DetailButtonsViewModel viewModel;

        @Override
        public void onClick(View view) {
            DetailButtonsViewModel viewModel = this.viewModel;
            // Posts the current selected-music list as the cloud list event; a null value posts
            // nothing.
            List value = (List) viewModel.getSelectedMusic().getValue();
            if (value != null) {
                viewModel.getCloudListEvent().setValue(new Event<>(value));
            }
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field ids match the updateLiveDataRegistration slots in executeBindings: 0 for
        // getButtonsState and 1 for getHasNotDownloaded.
        if (localFieldId == 0) {
            return onChangeAllDownloadedState((LiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeButtonsState((LiveData) object, fieldId);
    }

    private boolean onChangeAllDownloadedState(LiveData liveData, int i) {
        // Only field id 0 marks the binding dirty.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeButtonsState(LiveData liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        String labelText;
        Drawable drawable;
        long dirtyFlags;
        AddClickListener addClickListener;
        DownloadClickListener downloadClickListener;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailButtonsViewModel detailButtonsViewModel = this.viewModel;
        boolean downloadEnabled = false;
        // Mask 15 covers bits 1 to 8; when none of them is set, every value stays null and no view
        // is written.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 12) != 0 && detailButtonsViewModel != null) {
                addClickListener = this.addClickListener;
                // Created on first use and reused afterwards.
                if (addClickListener == null) {
                    addClickListener = new AddClickListener();
                    this.addClickListener = addClickListener;
                }
                addClickListener.viewModel = detailButtonsViewModel;
            } else {
                addClickListener = null;
            }
            if ((dirtyFlags & 13) != 0) {
                LiveData liveData;
                if (detailButtonsViewModel != null) {
                    downloadClickListener = this.downloadClickListener;
                    if (downloadClickListener == null) {
                        downloadClickListener = new DownloadClickListener();
                        this.downloadClickListener = downloadClickListener;
                    }
                    downloadClickListener.viewModel = detailButtonsViewModel;
                    liveData = detailButtonsViewModel.getButtonsState();
                } else {
                    liveData = null;
                    downloadClickListener = null;
                }
                // Swaps the LiveData observed in slot 0; passing null stops observing, so a
                // removed view model no longer triggers passes.
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null LiveData or a null value into false, so the right group
                // starts disabled. Example: getButtonsState() holding true gives downloadEnabled
                // true, and the group, icon and label are enabled.
                downloadEnabled = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            } else {
                downloadClickListener = null;
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData liveData2;
                if (detailButtonsViewModel != null) {
                    liveData2 = detailButtonsViewModel.getHasNotDownloaded();
                } else {
                    liveData2 = null;
                }
                updateLiveDataRegistration(1, liveData2);
                // Example: getHasNotDownloaded() holding true selects download_completed and the
                // complete icon; false or null selects download_music and the gray icon.
                boolean safeUnbox2 = ViewDataBinding.safeUnbox(liveData2 != null ? (Boolean) liveData2.getValue() : null);
                if ((dirtyFlags & 14) != 0) {
                    dirtyFlags = safeUnbox2 ? dirtyFlags | 32 | 128 : dirtyFlags | 16 | 64;
                }
                labelText = this.label.getResources().getString(safeUnbox2 ? R.string.download_completed : R.string.download_music);
                drawable = safeUnbox2 ? AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_playlist_download_complete_vector) : AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ic_playlist_download_gray_vector);
            } else {
                labelText = null;
                drawable = null;
            }
        } else {
            drawable = null;
            labelText = null;
            addClickListener = null;
            downloadClickListener = null;
        }
        // Example: setViewModel(null) sets bit 4, and 4 & 12 = 4, so the left group's listener is
        // replaced with null.
        if ((dirtyFlags & 12) != 0) {
            ViewBindings.setOnClick(this.leftButtons, addClickListener);
        }
        if ((dirtyFlags & 13) != 0) {
            // The listener is always set, but the third argument sets clickability, so clicks only
            // reach it while downloadEnabled is true.
            ViewBindingAdapter.setOnClick(this.rightButtons, downloadClickListener, downloadEnabled);
            // The icon and label follow the right group's enabled state.
            this.icon.setEnabled(downloadEnabled);
            this.label.setEnabled(downloadEnabled);
        }
        if ((dirtyFlags & 14) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.icon, drawable);
            TextViewBindingAdapter.setText(this.label, labelText);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 lies in masks 12, 13 and 14, so the next pass runs every block.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters use.
            return this.dirtyFlags != 0;
        }
    }

    @Nullable
    public DetailButtonsViewModel getViewModel() {
        return viewModel;
    }
}
