/*
 * Declares a playlist card binding: an overlay image and a name text inside cardLayout, plus four
 * bindable values (a playlist item, its recommend data, a card view model and a playlist type)
 * whose setters subclasses implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.PlaylistType;
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel;

public abstract class PlaylistCardBinding3 extends ViewDataBinding {
    @NonNull
    public final ImageView overlayImage;
    @NonNull
    public final ConstraintLayout cardLayout;
    @NonNull
    public final TextView playlistNameText;
    @Bindable
    public ItemPlaylist.Recommend mRecommend;
    @Bindable
    public ItemCardPlaylistViewModel mViewModel;
    @Bindable
    public ItemPlaylist mItem;
    @Bindable
    public PlaylistType mPlaylistType;

    /**
     * Parameter order is overlayImage, cardLayout, playlistNameText, and subclasses must pass the
     * views in that order.
     */
    public PlaylistCardBinding3(Object _bindingComponent, View _root, ImageView overlayImage, ConstraintLayout cardLayout, TextView playlistNameText) {
        // No observable local fields are reserved.
        super(_bindingComponent, _root, 0);
        this.overlayImage = overlayImage;
        this.playlistNameText = playlistNameText;
        this.cardLayout = cardLayout;
    }

    public abstract void setItemPlaylist(@Nullable ItemPlaylist item);

    public abstract void setViewModel(@Nullable ItemCardPlaylistViewModel viewModel);

    public abstract void setRecommendItemPlaylist(@Nullable ItemPlaylist.Recommend recommend);

    public abstract void setPlaylistType(@Nullable PlaylistType playlistType);

    @Nullable
    public ItemCardPlaylistViewModel getViewModel() {
        return mViewModel;
    }
}
