/*
 * Binds an album detail header's favourite toggle and three action buttons to an
 * AlbumDetail.Cloud, a DetailButtonsViewModel and a title string. Setters record dirty bits and
 * request a rebind. LiveData changes arrive through onFieldChange, which also marks bits, and
 * executeBindings then snapshots the bits, recomputes only the affected groups and writes them to
 * the views. Click handling goes to three small listener classes cached in fields and repointed at
 * the current view model on each pass. Each listener sets an Event on a view-model LiveData rather
 * than acting directly.
 */
package app.databinding;

import android.content.Context;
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

import kotlin.Unit;
import app.event.Event;
import binding.ViewBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.AlbumDetail;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;

public final class LayoutAlbumDetailThreeButtonsBinding extends VideoEventListenerE {
    /**
     * Listener instances are created the first time they are needed and then reused. Each pass
     * only repoints their value at the current view model.
     */
    public QueueClickListener mViewModelQueueClickAndroidViewV;
    public DownloadClickListener mDownloadListener;
    public PlayClickListener mViewModelPlayClickAndroidViewV;
    /**
     * Bits are 0x1 getHasNotDownloaded LiveData, 0x2 buttons state, 0x4 selected-music state, 0x8
     * cloud, 0x10 view model, 0x20 title and 0x40 full invalidate. The field starts at -1 (all
     * set) until invalidateAll sets 0x40.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final ImageView mboundView1;
    @NonNull
    public final TextView mboundView2;

    public LayoutAlbumDetailThreeButtonsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private LayoutAlbumDetailThreeButtonsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[5], (LinearLayoutCompat) bindings[7], (LinearLayoutCompat) bindings[1], (LinearLayoutCompat) bindings[4], (TextView) bindings[6]);
        this.artworkImage.setTag(null);
        this.playButton.setTag(null);
        this.shuffleButton.setTag(null);
        this.addButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ImageView) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[3];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.mCloud = (AlbumDetail.Cloud) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(1);
            super.requestRebind();
        } else if (57 == variableId) {
            this.mViewModel = (DetailButtonsViewModel) variable;
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            notifyPropertyChanged(57);
            super.requestRebind();
        } else if (10 == variableId) {
            this.mTitle = (String) variable;
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            notifyPropertyChanged(10);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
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
                return onChangeViewModelAllDownloadedStateSource((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelButtonsState((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelSelectedMusicState((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAllDownloadedStateSource(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelButtonsState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedMusicState(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so changes arriving mid-pass set new
        // bits for a later pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        AlbumDetail.Cloud cloud = this.mCloud;
        DetailButtonsViewModel viewModel = this.mViewModel;
        String title = this.mTitle;
        // 0x48 means the cloud or a full invalidate. This group only drives the favourite artwork,
        // text and text colour.
        long cloudDirty = dirtyFlags & 0x48L;
        String favoriteText;
        int favoriteTextColor;
        Drawable favoriteDrawable;
        if (cloudDirty != 0L) {
            boolean isFavorite;
            // A null cloud is shown as not favourite.
            if (cloud != null) {
                isFavorite = cloud.isFavorite();
            } else {
                isFavorite = false;
            }
            if (cloudDirty != 0L) {
                long flags;
                long extraFlag;
                if (isFavorite) {
                    flags = dirtyFlags | 0x100L | 0x10000L;
                    extraFlag = 262144L;
                } else {
                    flags = dirtyFlags | 0x80L | 0x8000L;
                    extraFlag = 131072L;
                }
                dirtyFlags = flags | extraFlag;
            }
            // Example: a favourite album gets remove_favorite_album text, selector_red_button
            // colour and ic_track_favorite_on_vector on artworkImage. Otherwise it gets
            // add_favorite_album, the gray selector and ic_header_favorite_off_vector.
            favoriteText = this.titleText.getResources().getString(isFavorite ? R.string.remove_favorite_album : R.string.add_favorite_album);
            favoriteTextColor = ViewDataBinding.getColorFromResource(this.titleText,
                    isFavorite ? R.color.selector_red_button : R.color.selector_detail_header_button_gray);
            Context context;
            int drawableId;
            if (isFavorite) {
                context = this.artworkImage.getContext();
                drawableId = R.drawable.ic_track_favorite_on_vector;
            } else {
                context = this.artworkImage.getContext();
                drawableId = R.drawable.ic_header_favorite_off_vector;
            }
            favoriteDrawable = AppCompatResources.getDrawable(context, drawableId);
        } else {
            favoriteTextColor = 0;
            favoriteDrawable = null;
            favoriteText = null;
        }
        QueueClickListener queueClickListener;
        PlayClickListener playClickListener;
        DownloadClickListener downloadClickListener;
        boolean selectedMusicState;
        boolean allDownloaded;
        Drawable downloadDrawable;
        // 0x77 is every bit except the cloud bit, which covers all values driven by the view
        // model.
        if ((0x77L & dirtyFlags) != 0L) {
            // With no view model, the play and add listeners stay null, so their click handlers
            // are cleared when the views are written.
            if ((dirtyFlags & 0x50L) != 0L && viewModel != null) {
                queueClickListener = this.mViewModelQueueClickAndroidViewV;
                if (queueClickListener == null) {
                    queueClickListener = new QueueClickListener();
                    this.mViewModelQueueClickAndroidViewV = queueClickListener;
                }
                queueClickListener.value = viewModel;
                playClickListener = this.mViewModelPlayClickAndroidViewV;
                if (playClickListener == null) {
                    playClickListener = new PlayClickListener();
                    this.mViewModelPlayClickAndroidViewV = playClickListener;
                }
                playClickListener.value = viewModel;
            } else {
                playClickListener = null;
                queueClickListener = null;
            }
            // 0x54 means the selected-music state, the view model or full invalidate. That state
            // enables the download icon and text and is passed as shuffleButton's clickable flag;
            // a null value unboxes to false.
            if ((dirtyFlags & 0x54L) != 0L) {
                LiveData selectedMusicStateLive;
                if (viewModel != null) {
                    downloadClickListener = this.mDownloadListener;
                    if (downloadClickListener == null) {
                        downloadClickListener = new DownloadClickListener();
                        this.mDownloadListener = downloadClickListener;
                    }
                    downloadClickListener.value = viewModel;
                    selectedMusicStateLive = viewModel.getSelectedMusicState();
                } else {
                    selectedMusicStateLive = null;
                    downloadClickListener = null;
                }
                updateLiveDataRegistration(2, selectedMusicStateLive);
                selectedMusicState = ViewDataBinding.safeUnbox(selectedMusicStateLive != null ? (Boolean) selectedMusicStateLive.getValue() : null);
            } else {
                selectedMusicState = false;
                downloadClickListener = null;
            }
            // 0x73 adds the title and buttons-state bits to the download group, because the
            // download button text built below depends on them as well as on getHasNotDownloaded.
            if ((dirtyFlags & 0x73L) != 0L) {
                LiveData allDownloadedStateSource;
                if (viewModel != null) {
                    allDownloadedStateSource = viewModel.getHasNotDownloaded();
                } else {
                    allDownloadedStateSource = null;
                }
                updateLiveDataRegistration(0, allDownloadedStateSource);
                // The value of getHasNotDownloaded() is held in allDownloaded, and a null value
                // unboxes to false.
                allDownloaded = ViewDataBinding.safeUnbox(allDownloadedStateSource != null ? (Boolean) allDownloadedStateSource.getValue() : null);
                // Under 0x51 a true value selects ic_playlist_download_complete_vector and a false
                // value selects ic_playlist_download_gray_vector.
                if ((dirtyFlags & 0x51L) != 0L) {
                    dirtyFlags |= allDownloaded ? 1024L : 512L;
                }
                // 0x2000 is set only when allDownloaded is false and is the sole gate for reading
                // getButtonsState below; 0x4000 marks the true case.
                if ((dirtyFlags & 0x73L) != 0L) {
                    if (allDownloaded) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x51L) != 0L) {
                    if (allDownloaded) {
                        downloadDrawable = AppCompatResources.getDrawable(this.mboundView1.getContext(),
                                R.drawable.ic_playlist_download_complete_vector);
                    } else {
                        downloadDrawable = AppCompatResources.getDrawable(this.mboundView1.getContext(),
                                R.drawable.ic_playlist_download_gray_vector);
                    }
                } else {
                    downloadDrawable = null;
                }
            } else {
                downloadDrawable = null;
                allDownloaded = false;
            }
        } else {
            downloadDrawable = null;
            selectedMusicState = false;
            allDownloaded = false;
            playClickListener = null;
            queueClickListener = null;
            downloadClickListener = null;
        }
        // When allDownloaded is true this block is skipped, so slot 1 is not re-registered on that
        // pass and buttonsState reads as false.
        long buttonsStateDirty = dirtyFlags & 0x2000L;
        boolean buttonsState;
        if (buttonsStateDirty != 0L) {
            LiveData buttonsStateLive;
            if (viewModel != null) {
                buttonsStateLive = viewModel.getButtonsState();
            } else {
                buttonsStateLive = null;
            }
            updateLiveDataRegistration(1, buttonsStateLive);
            buttonsState = ViewDataBinding.safeUnbox(buttonsStateLive != null ? (Boolean) buttonsStateLive.getValue() : null);
            if (buttonsStateDirty != 0L) {
                if (buttonsState) {
                    // 0x1000 records that buttonsState was true, which selects the size-formatted
                    // text next.
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
        } else {
            buttonsState = false;
        }
        // Example for mboundView2 when 0x73 is dirty: allDownloaded true gives download_completed.
        // False with buttonsState true gives download_music_with_size formatted with mTitle, and
        // false with buttonsState false gives download_music. Each later step either keeps or
        // overrides the earlier result.
        String downloadButtonText;
        if ((dirtyFlags & 0x1000L) != 0L) {
            downloadButtonText = String.format(this.mboundView2.getResources().getString(R.string.download_music_with_size), title);
        } else {
            downloadButtonText = null;
        }
        if ((dirtyFlags & 0x2000L) != 0L) {
            if (!buttonsState) {
                downloadButtonText = this.mboundView2.getResources().getString(R.string.download_music);
            }
        } else {
            downloadButtonText = null;
        }
        long downloadTextDirty = dirtyFlags & 0x73L;
        if (downloadTextDirty != 0L) {
            if (allDownloaded) {
                downloadButtonText = String.format(this.mboundView2.getResources().getString(R.string.download_completed));
            }
        } else {
            // Outside the download group the text is null, but the write below is skipped under
            // the same mask.
            downloadButtonText = null;
        }
        if ((0x48L & dirtyFlags) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.artworkImage, favoriteDrawable);
            TextViewBindingAdapter.setText(this.titleText, favoriteText);
            this.titleText.setTextColor(favoriteTextColor);
        }
        if ((0x50L & dirtyFlags) != 0L) {
            // playButton gets PlayClickListener and addButton gets QueueClickListener. Both are
            // null when there is no view model.
            ViewBindings.setOnClick(this.playButton, playClickListener);
            ViewBindings.setOnClick(this.addButton, queueClickListener);
        }
        // ViewBindingAdapter.setOnClick sets the listener together with the clickable flag, so
        // shuffleButton is clickable only while selectedMusicState is true.
        if ((dirtyFlags & 0x54L) != 0L) {
            ViewBindingAdapter.setOnClick(this.shuffleButton, downloadClickListener, selectedMusicState);
            this.mboundView1.setEnabled(selectedMusicState);
            this.mboundView2.setEnabled(selectedMusicState);
        }
        if ((dirtyFlags & 0x51L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.mboundView1, downloadDrawable);
        }
        if (downloadTextDirty != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, downloadButtonText);
        }
    }

    /**
     * Attached to playButton. On click it takes the current value of getMusicListSource and, when
     * that list is non-null, wraps it in an Event set on getDownloadEvent; a null list does
     * nothing. value is assigned in executeBindings before the listener is attached.
     */
    public static final class PlayClickListener implements View.OnClickListener {
        public DetailButtonsViewModel value;

        @Override
        public final void onClick(View view) {
            DetailButtonsViewModel viewModel = this.value;
            List musicList = (List) viewModel.getMusicListSource().getValue();
            if (musicList != null) {
                viewModel.getDownloadEvent().setValue(new Event<>(musicList));
            }
        }
    }

    /**
     * Attached to shuffleButton. On click it wraps the current getSelectedMusic list in an Event
     * and sets it on getCloudListEvent; a null list does nothing.
     */
    public static final class DownloadClickListener implements View.OnClickListener {
        public DetailButtonsViewModel value;

        @Override
        public final void onClick(View view) {
            DetailButtonsViewModel viewModel = this.value;
            List downloadList = (List) viewModel.getSelectedMusic().getValue();
            if (downloadList != null) {
                viewModel.getCloudListEvent().setValue(new Event<>(downloadList));
            }
        }
    }

    /**
     * Attached to addButton. On each click it sets a new Event on getRemoveEvent without reading
     * any list.
     */
    public static final class QueueClickListener implements View.OnClickListener {
        public DetailButtonsViewModel value;

        @Override
        public final void onClick(View view) {
            DetailButtonsViewModel viewModel = this.value;
            // The queue event carries no payload beyond Unit.
            viewModel.getRemoveEvent().setValue(new Event<>(Unit.INSTANCE));
        }
    }
}
