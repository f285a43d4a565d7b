/*
 * Binds one playlist row, an image and three text views inside a ConstraintLayout, from an
 * ItemPlaylist.Playlist. Setting variable 36 stores the playlist and marks bit 1, and
 * invalidateAll marks bit 2. executeBindings snapshots and clears the flags; if either bit was
 * set, it loads the image URL and writes the playlist name into every text view. No observables
 * are registered, so changes inside the playlist object are not shown until it is set again.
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

import binding.ImageBindings;
import jp.alvono.recmusic.model.ItemPlaylist;

public final class PlaylistItemBinding extends ItemPlaylistBinding {

    public long dirtyFlags = -1L;


    public PlaylistItemBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Collects five tagged views: slot 0 is the root layout, and slots 1 to 4 are the image
        // and the three text views.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 5, null, null));
    }

    private PlaylistItemBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {

        super(bindingComponent, view,
                (ImageView) bindings[1],
                        (ConstraintLayout) bindings[0],
                (TextView) bindings[2],
                            (TextView) bindings[3],
                            (TextView) bindings[4]);

        // Clears the binding tags that mapBindings read to locate each view.
        this.artImage.setTag(null);

        this.itemLayout.setTag(null);
        this.titleText.setTag(null);
        this.subText.setTag(null);
        this.countText.setTag(null);

        setRootTag(view);
        // Sets bit 2 so the first pass runs even before any playlist is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        String artURL;
        String playListName;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemPlaylist.Playlist playlist = this.playlist;
        playListName = null;
        artURL = null;

        // Mask 3 covers both bits. For example, invalidateAll leaves flags at 2, and 2 & 3 = 2, so
        // the block runs. With a null playlist, the URL and name stay null and the views are
        // cleared.
        if ((flags & 3L) != 0L && playlist != null) {
            artURL = playlist.getImageUrl();
            playListName = playlist.getPlaylistName();
        }

        if ((flags & 3L) != 0L) {
            ImageBindings.setImageUrlJacket(this.artImage, artURL);
            TextViewBindingAdapter.setText(this.titleText, playListName);
            TextViewBindingAdapter.setText(this.subText, playListName);
            TextViewBindingAdapter.setText(this.countText, playListName);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {

        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet;
        if (36 == variableId) {
            this.playlist = (ItemPlaylist.Playlist) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;

            }
            this.notifyPropertyChanged(36);

            // Schedules executeBindings instead of running it now, so several variable changes can
            // share one pass.
            super.requestRebind();

            variableSet = true;
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
