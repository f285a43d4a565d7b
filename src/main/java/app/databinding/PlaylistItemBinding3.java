/*
 * Binds one list row to a view model whose playlist LiveData feeds a jacket image, a profile image
 * and display name, a title, and a thumbnail that is shown only for playlist type 1. Setting the
 * model, or a LiveData update, sets a bit in mDirtyFlags and requests a rebind. executeBindings
 * then snapshots and clears the bits, walks from model to LiveData to playlist to profile with a
 * null check at each step, and pushes the results to the views. The round outline on the container
 * is applied only after a full invalidate, which the constructor triggers once.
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

import app.viewmodel2.PlaylistDetailViewModel3;
import binding.ImageBindings;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.view.BezelImageView;

public final class PlaylistItemBinding3 extends ArtworkItemBinding {

    public PlaylistItemBinding3(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent,
             root,
             ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null));
    }

    private PlaylistItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout, which the superclass does not take.
        super(bindingComponent,
              root,
              (ImageView) bindings[6],
              (ImageView) bindings[2],
              (BezelImageView) bindings[4],
              (ConstraintLayout) bindings[1],
              (TextView) bindings[3],
              (TextView) bindings[5]);
        // Clears the tags mapBindings used to find each view, then tags the root and schedules the
        // first full pass.
        this.thumbnail.setTag(null);
        this.badge.setTag(null);
        this.avatar.setTag(null);
        this.container.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable PlaylistDetailViewModel3 item) {
        // The field is written before the flag is set, so the next executeBindings already reads
        // the new model.
        this.item = item;
        synchronized(this) {
            // Bit 0x2 marks a new model. It lies inside the 0x7 mask, so texts and images rebind,
            // but not inside 0x4, so the outline is not reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 57 is accepted; any other id returns false and leaves the model
        // unchanged.
        if (57 == variableId) {
            setViewModel((PlaylistDetailViewModel3) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the playlist LiveData registered in executeBindings.
                return onChangeItemPlaylistSource((androidx.lifecycle.LiveData<jp.alvono.recmusic.model.ItemPlaylist>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemPlaylistSource(androidx.lifecycle.LiveData<jp.alvono.recmusic.model.ItemPlaylist> ItemPlaylistSource, int fieldId) {
        // Field id 0 is the id the LiveData observer reports; it sets bit 0x1 so the next pass
        // re-reads the value.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during a pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<jp.alvono.recmusic.model.ItemPlaylist> itemPlaylistSource = null;
        java.lang.String itemImageUrl = null;
        jp.alvono.recmusic.model.Profile profile = null;
        java.lang.String profileDisplayName = null;
        // Stays 0 when there is no playlist, so a null model or an empty LiveData makes the type
        // test false and hides the thumbnail.
        long itemPlaylistPlaylistType = 0;
        app.viewmodel2.PlaylistDetailViewModel3 item = this.item;
        java.lang.String profileImageUrl = null;
        int viewVisibilityInvisibleViewGone = View.VISIBLE;
        jp.alvono.recmusic.model.ItemPlaylist itemPlaylist = null;
        java.lang.String itemPlaylistImageUrl = null;
        java.lang.String itemPlaylistPlaylistName = null;
        boolean itemPlaylistPlaylistTypeEquals1 = false;

        if ((dirtyFlags & 0x7L) != 0) {



                if (item != null) {
                    // read item.playlistSource
                    itemPlaylistSource = item.getPlaylist();
                }
                // Moves the slot 0 observer to the current LiveData, or drops it when the source
                // is null. LiveData updates arrive only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, itemPlaylistSource);


                if (itemPlaylistSource != null) {
                    // read item.playlistSource.getValue()
                    itemPlaylist = itemPlaylistSource.getValue();
                }


                if (itemPlaylist != null) {
                    // read item.playlistSource.getValue().imageUrl
                    itemPlaylistImageUrl = itemPlaylist.getImageUrl();
                    // read item.playlistSource.getValue().playlistType
                    itemPlaylistPlaylistType = itemPlaylist.getPlaylistType();
                    // read item.playlistSource.getValue().profile
                    profile = itemPlaylist.getProfile();
                    // read item.playlistSource.getValue().playlistName
                    itemPlaylistPlaylistName = itemPlaylist.getPlaylistName();
                }


                // read (item.playlistSource.getValue().playlistType == 1)
                itemPlaylistPlaylistTypeEquals1 = (itemPlaylistPlaylistType) == (1L);
                if((dirtyFlags & 0x7L) != 0) {
                    if(itemPlaylistPlaylistTypeEquals1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if (profile != null) {
                    // read item.playlistSource.getValue().profile.imageUrl
                    profileImageUrl = profile.getImageUrl();
                    // read item.playlistSource.getValue().profile.displayName
                    profileDisplayName = profile.getDisplayName();
                }
                // read itemPlaylistPlaylistTypeEquals1 ? View.VISIBLE : View.GONE
                viewVisibilityInvisibleViewGone = ((itemPlaylistPlaylistTypeEquals1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with no model set, every value stays null or 0, so the thumbnail becomes GONE
        // and both texts are set to null.
        if ((dirtyFlags & 0x7L) != 0) {

            this.thumbnail.setVisibility(viewVisibilityInvisibleViewGone);
            ImageBindings.setImageUrlJacket(this.badge, itemPlaylistImageUrl);
            ImageBindings.setImageUrlUserProfile(this.avatar, profileImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemPlaylistPlaylistName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, profileDisplayName);
        }
        // Only bit 0x4, set by invalidateAll, reaches this block. The constructor's call covers
        // the first pass, so later setViewModel or LiveData updates leave the outline as it is.
        if ((dirtyFlags & 0x4L) != 0) {

            app.ui3.OutlineBindings.applyRoundOutline(this.container, this.container.getResources().getDimension(R.dimen.item_image_art_radius));
        }
    }
    /**
     * Starts with all bits set until the constructor's invalidateAll narrows it to 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Nullable
    public PlaylistDetailViewModel3 getViewModel() {
        // Returns the field written by setViewModel.
        return item;
    }
}
