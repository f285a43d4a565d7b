/*
 * Binds a video card to an ItemVideoViewModel whose two LiveData values drive it. A DownloadState
 * decides whether artImage is shown, and an ItemVideo.Cloud supplies the thumbnail, artist, tie-up
 * and title. In dirtyFlags, bit 1 means the download LiveData changed, 2 the video LiveData
 * changed, 4 the model was replaced and 8 a full invalidation. onFieldChange and setViewModel set
 * these bits. executeBindings re-registers the LiveData observers and updates only the views whose
 * mask matches.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import binding.ImageBindings;
import app.ui3.OutlineBindings;
import app.viewmodel2.ItemVideoViewModel;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.DownloadState;
import jp.alvono.recmusic.model.ItemVideo;

public final class VideoItemBinding extends ItemCardBinding {

    public long dirtyFlags = -1L;


    public VideoItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Collects seven tagged views: slot 0 is the root layout, and slots 1 to 6 go to the
        // superclass fields.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, null));
    }

    private VideoItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {

        super(root, (ImageView) bindings[3],
                                    (ImageView) bindings[2],
                                                        (TextView) bindings[5],
                                                        (TextView) bindings[6],
                                                        (TextView) bindings[4],
                                                        (ConstraintLayout) bindings[1],
                                                        bindingComponent);

        this.artImage.setTag(null);

        this.itemLayout.setTag(null);
        this.downloadIcon.setTag(null);

        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];

        rootLayout.setTag(null);
        this.artistText.setTag(null);
        this.tieupText.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        // Sets flag 8, which every mask in executeBindings includes, so the first pass registers
        // both LiveData values and applies the outline.
        invalidateAll();
    }

    @Override
    public final void setViewModel(@Nullable ItemVideoViewModel item) {

        this.mItem= item;
        synchronized (this) {
            // Bit 4 is in both mask 13 and mask 14, so the next pass re-reads both LiveData values
            // from the new model.
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        boolean downloaded = false;
        boolean tieUpEmpty = false;
        int downloadVisibility = View.VISIBLE;
        int tieUpVisibility = View.VISIBLE;
        String thumbnailUrl = null;
        String artistName = null;
        String videoTitle = null;
        String tieUpName = null;

        // Snapshots and clears the flags under the lock; bits that onFieldChange sets while this
        // pass runs stay set for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        LiveData liveData;

        ItemVideoViewModel item = mItem;
        DownloadState downloadResult = null;
        ItemVideo.Cloud value = null;


             //Downloaded State

        if ((flags & 13L) != 0L) {
            // Registering slot 0 moves the observer to the new LiveData, or drops it when there is
            // none. Updates reach onFieldChange only while a LifecycleOwner is set on the binding.
            liveData = item != null ? item.getDownloadStateData() : null;
            this.updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                downloadResult = (DownloadState) liveData.getValue();
            }
            // With no DownloadState yet, downloaded stays false and artImage is hidden.
            if (downloadResult != null) {
                downloaded = downloadResult.isDownloaded();
            }
            if ((flags & 13L) != 0L) {
                // Bits 64 and 128 mark the branch in the local copy only; they are never written
                // back to dirtyFlags.
                if (downloaded) {
                    flags |= 128L;
                } else {
                    flags |= 64L;
                }
            }
            if (downloaded) {
                downloadVisibility = View.VISIBLE;
            } else {
                downloadVisibility = View.GONE;
            }
        }
        if ((flags & 14L) != 0L) {
            liveData = item != null ? item.getItemVideoData() : null;
            this.updateLiveDataRegistration(1, liveData);
            if (liveData != null) {
                value = (ItemVideo.Cloud) liveData.getValue();
            }
            if (value != null) {
                tieUpName = value.getTieup();
                artistName = value.getArtistName();
                videoTitle = value.getVideoTitle();
                thumbnailUrl = value.getThumbnail();
            }
            if ((flags & 14L) != 0L) {
                // A null tie-up leaves the label visible with null text, while an empty string
                // sets tieUpEmpty and hides the label.
                if (tieUpName != null) {
                    tieUpEmpty = tieUpName.isEmpty();
                }
                if ((flags & 14L) != 0L) {
                    if (tieUpEmpty) {
                        flags |= 32L;
                    } else {
                        flags |= 16L;
                    }
                }
                if (tieUpEmpty) {
                    tieUpVisibility = View.GONE;
                }
            }
        }
        if ((flags & 13L) != 0L) {
            this.artImage.setVisibility(downloadVisibility);
        }


        //Rounded corners
        if ((flags & 8L) != 0L) {
            // Runs only on flag 8, so the outline is applied at construction and on later
            // invalidateAll calls, not on data changes.
            OutlineBindings.applyRoundOutline(this.itemLayout, this.itemLayout.getResources().getDimension(R.dimen.item_image_art_radius));
        }

        // Example: a video update sets flags to 2. Since 2 & 14 = 2 this block runs, while 2 & 13
        // = 0 leaves artImage's visibility alone and 2 & 8 = 0 skips the outline.
        if ((flags & 14L) != 0L) {
            ImageBindings.setImageUrlVideoThumb(this.downloadIcon, thumbnailUrl);
            TextViewBindingAdapter.setText(this.artistText, artistName);
            TextViewBindingAdapter.setText(this.tieupText, tieUpName);
            this.tieupText.setVisibility(tieUpVisibility);
            TextViewBindingAdapter.setText(this.titleText, videoTitle);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        LiveData obj;
        // Local field ids match the slots given to updateLiveDataRegistration, and fieldId 0
        // signals a change to the whole value. Returning true tells the base binding to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                obj = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
                break;
            case 1 :
                obj = (LiveData) observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                } else {
                    break;
                }
        }

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;

        // Id 57 is the same id that setViewModel notifies.
        if (57 == variableId) {
            this.setViewModel((ItemVideoViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
