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

/**
 * The views of item_list_add_music_my_playlist (a my-playlist row to add music to: its image and
 * name) and its two variables; ItemMyPlaylistBindingImpl binds them.
 */
public abstract class ItemListAddMusicMyPlaylistBinding extends ViewDataBinding {
    @NonNull
    public final ImageView playlistImage;
    @NonNull
    public final TextView playlistNameView;
    @Bindable
    public ItemMyPlaylist itemMyPlaylist;
    @Bindable
    public ItemMyPlaylistViewModel viewModel;

    public ItemListAddMusicMyPlaylistBinding(Object bindingComponent, View root,
            ImageView playlistImage, TextView playlistNameView) {
        // No observed fields: the row is rebound through its setters.
        super(bindingComponent, root, 0);
        this.playlistImage = playlistImage;
        this.playlistNameView = playlistNameView;
    }

    public abstract void setItemMyPlaylist(@Nullable ItemMyPlaylist itemMyPlaylist);

    public abstract void setViewModel(@Nullable ItemMyPlaylistViewModel viewModel);

    @Nullable
    public ItemMyPlaylist getItemMyPlaylist() {
        return itemMyPlaylist;
    }

    @Nullable
    public ItemMyPlaylistViewModel getViewModel() {
        return viewModel;
    }
}
