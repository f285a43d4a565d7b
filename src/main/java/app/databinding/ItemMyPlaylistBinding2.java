/*
 * Abstract binding for a playlist list item with an artwork image and a title; subclasses
 * implement setters for the bindable ItemMyPlaylist and ItemMyPlaylistViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemMyPlaylist;
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel;

public abstract class ItemMyPlaylistBinding2 extends ViewDataBinding {
    /**
     * Both bindable fields stay null until their setters run.
     */
    @Bindable
    public ItemMyPlaylist playlist;
    @Bindable
    public ItemMyPlaylistViewModel playlistViewModel;
    @NonNull
    public final ImageView artworkView;
    @NonNull
    public final TextView titleView;

    public abstract void setPlaylist(@Nullable ItemMyPlaylist itemMyPlaylist);

    public abstract void setPlaylistViewModel(@Nullable ItemMyPlaylistViewModel itemMyPlaylistViewModel);

    public ItemMyPlaylistBinding2(Object bindingComponent, View root, ImageView artworkView, TextView titleView) {
        // No local fields are reserved, so this base observes nothing itself.
        super(bindingComponent, root, 0);
        this.artworkView = artworkView;
        this.titleView = titleView;
    }
}
