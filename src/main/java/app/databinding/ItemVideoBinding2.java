/*
 * Binds a video list row to a cloud video item and a file-info view model, showing text, an image,
 * a formatted file size and selection-dependent visibility, and toggling selection on tap. Setters
 * OR dirty bits 4 (video) and 8 (view model); the view model's selectable field is registered
 * twice, as local fields 0 and 1, so its changes set bits 1 and 2; bit 16 is invalidate-all.
 * executeBindings clears the flags under the monitor, derives each value only when a bit it
 * depends on is set, then applies each view update under the same mask. A tap with a view model
 * set flips selectable, which posts a selected or deselected event and, through the field
 * registrations, schedules a visibility rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Objects;

import binding.ViewBindings;
import binding.ImageBindings;
import callback.ClickCallback;
import app.event.Event;
import app.ui3.OutlineBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemVideo;
import app.viewmodel2.FileInfoViewModel2;

public final class ItemVideoBinding2 extends ItemVideoBinding implements ClickCallback.ClickHandler {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 7);
        sViewsWithIds.put(R.id.guideline_end, 8);
    }

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final LinearLayout detailsContainer;
    @Nullable
    public final ClickCallback mCallback5;
    public long mDirtyFlags = -1L;

    public ItemVideoBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Nine slots: indices 0 to 6 are found by binding tags and 7 to 8 through sViewsWithIds.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemVideoBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[6], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        Guideline guidelineEnd = (Guideline) bindings[8];
        Guideline guidelineStart = (Guideline) bindings[7];
        this.thumbnail.setTag((Object) null);
        this.playButton.setTag((Object) null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag((Object) null);
        this.detailsContainer = (LinearLayout) bindings[1];
        this.detailsContainer.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.artistText.setTag((Object) null);
        this.durationText.setTag((Object) null);
        setRootTag(root);
        // listeners
        this.mCallback5 = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 sets only the invalidate-all bit, which every mask tested in executeBindings
            // includes.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (40 == variableId) {
            setItemVideo((ItemVideo.Cloud) variable);
        } else if (57 == variableId) {
            setViewModel((FileInfoViewModel2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 drives the
        // details visibility and 1 the thumbnail visibility, both watching the same selectable
        // field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectable((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectableForThumbnail((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectable(ObservableField<Boolean> ViewModelSelectable, int fieldId) {
        // Field id 0 means the whole observable changed; only then is the bit set and true
        // returned to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectableForThumbnail(ObservableField<Boolean> ViewModelSelectable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItemVideo(@Nullable ItemVideo.Cloud Video) {
        this.mVideo = Video;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable FileInfoViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemVideo.Cloud video = mVideo;
        FileInfoViewModel2 viewModel = mViewModel;
        String videoArtistName;
        String videoVideoTitle;
        String videoThumbnail;
        long videoDownloadedFileSize;

        // 0x1c matches video, view model or invalidate-all. The size is read for any of these
        // because its formatted text also depends on the view model, while the three strings need
        // only 0x14 (video or invalidate-all). Example: a view-model change alone gives 0x08, so
        // the strings stay null, but they are not applied either, since they are written only
        // under 0x14.
        if ((dirtyFlags & 0x1cL) != 0) {
            if ((dirtyFlags & 0x14L) != 0 && video != null) {
                videoArtistName = video.getArtistName();
                videoThumbnail = video.getThumbnail();
                videoVideoTitle = video.getVideoTitle();
            } else {
                videoArtistName = null;
                videoThumbnail = null;
                videoVideoTitle = null;
            }
            if (video != null) {
                videoDownloadedFileSize = video.getDownloadedFileSize();
            } else {
                // A null video gives size 0, which is still formatted when a view model is
                // present.
                videoDownloadedFileSize = 0L;
            }
        } else {
            videoDownloadedFileSize = 0L;
            videoArtistName = null;
            videoVideoTitle = null;
            videoThumbnail = null;
        }
        int thumbnailVisibility = View.VISIBLE;
        int detailsContainerAndroidViewVISIBILITYGONEInt8Int0;
        String videoDownloadedFileSizeFileInfoUseCaseFileSize;
        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x19 matches selectable slot 0, the view model or invalidate-all.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<Boolean> viewModelSelectable;
                if (viewModel != null) {
                    viewModelSelectable = viewModel.selectable;
                } else {
                    viewModelSelectable = null;
                }
                // Re-registering on each pass moves the listener to the current view model's
                // field, or drops it when the field is null.
                updateRegistration(0, viewModelSelectable);
                // safeUnbox turns a null field or null value into false, so the details container
                // is GONE until selectable holds true.
                boolean viewModelSelectableGetBooleanFalse = ViewDataBinding.safeUnbox(
                        viewModelSelectable != null ? viewModelSelectable.get() : null);
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= viewModelSelectableGetBooleanFalse ? 0x40L : 0x20L;
                }
                if (!viewModelSelectableGetBooleanFalse) {
                    detailsContainerAndroidViewVISIBILITYGONEInt8Int0 = View.GONE;
                } else {
                    detailsContainerAndroidViewVISIBILITYGONEInt8Int0 = View.VISIBLE;
                }
            } else {
                detailsContainerAndroidViewVISIBILITYGONEInt8Int0 = View.VISIBLE;
            }
            // Formatted only when the video-side mask matched and a view model exists; otherwise
            // null, which is what artistText receives when there is no view model.
            videoDownloadedFileSizeFileInfoUseCaseFileSize = (dirtyFlags & 0x1cL) != 0 && viewModel != null
                    ? app.usecase.FileInfoUseCase.Companion.formatFileSize(viewModel.fileInfoUseCase, videoDownloadedFileSize) : null;
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableField<Boolean> viewModelSelectable;
                if (viewModel != null) {
                    viewModelSelectable = viewModel.selectable;
                } else {
                    viewModelSelectable = null;
                }
                updateRegistration(1, viewModelSelectable);
                boolean viewModelSelectableGetBooleanFalse = ViewDataBinding.safeUnbox(
                        viewModelSelectable != null ? viewModelSelectable.get() : null);
                if ((dirtyFlags & 0x1aL) != 0) {
                    dirtyFlags |= viewModelSelectableGetBooleanFalse ? 0x100L : 0x80L;
                }
                if (!viewModelSelectableGetBooleanFalse) {
                    // INVISIBLE rather than GONE keeps the thumbnail's layout space while it is
                    // hidden.
                    thumbnailVisibility = View.INVISIBLE;
                }
            }
        } else {
            detailsContainerAndroidViewVISIBILITYGONEInt8Int0 = View.VISIBLE;
            videoDownloadedFileSizeFileInfoUseCaseFileSize = null;
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.thumbnail.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ImageBindings.setImageUrlVideoThumb(this.playButton, videoThumbnail);
            TextViewBindingAdapter.setText(this.titleText, videoArtistName);
            TextViewBindingAdapter.setText(this.durationText, videoVideoTitle);
        }
        // These depend on no variable, so they run only on a full invalidate: the outline radius
        // comes from a dimension resource and the click callback is fixed.
        if ((dirtyFlags & 0x10L) != 0) {
            View playButtonView = this.playButton;
            OutlineBindings.applyRoundOutline(playButtonView, playButtonView.getResources().getDimension(R.dimen.item_image_art_radius));
            ViewBindings.setOnClick(this.container, mCallback5);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.detailsContainer.setVisibility(detailsContainerAndroidViewVISIBILITYGONEInt8Int0);
        }
        // Applied for a video or view-model change so the size text follows either; a selectable
        // change alone (bits 1 and 2, 0x03) skips it.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.artistText, videoDownloadedFileSizeFileInfoUseCaseFileSize);
        }
    }

    @Override
    public void onClick(int sourceId , android.view.View callbackArg_0) {
        // video
        ItemVideo.Cloud video = mVideo;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        FileInfoViewModel2 viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // toggle the selection and report the new state
            ObservableField<Boolean> selectable = viewModel.selectable;
            Boolean selectableValue = selectable.get();
            // A null value stays null, and since null is not TRUE the deselected event is posted.
            // Example: false becomes true and selectedEvent receives the video; true becomes false
            // and deselectedEvent receives it.
            selectable.set(selectableValue != null ? Boolean.valueOf(!selectableValue.booleanValue()) : null);
            // Reading back after set makes the branch follow the stored value; set notifies the
            // registered callbacks when the value changes, so both visibilities rebind.
            if (Objects.equals(viewModel.selectable.get(), Boolean.TRUE)) {
                viewModel.selectedEvent.setValue(new Event<>(video));
            } else {
                viewModel.deselectedEvent.setValue(new Event<>(video));
            }
        }
    }
}
