/*
 * Abstract binding for an offline album row: artwork, title, artist and date views and a
 * ConstraintLayout, with a bindable ItemAlbum and ItemOfflineAlbumViewModel set through abstract
 * setters.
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

import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel;

public abstract class ItemOfflineAlbumBinding extends ViewDataBinding {
    @Bindable
    public ItemAlbum album;
    @Bindable
    public ItemOfflineAlbumViewModel offlineAlbumViewModel;
    @NonNull
    public final ImageView artworkView;
    /**
     * Passed as its own argument, separate from root.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView artistView;
    @NonNull
    public final TextView dateView;

    public abstract void setAlbum(@Nullable ItemAlbum itemAlbum);

    public abstract void setOfflineAlbumViewModel(@Nullable ItemOfflineAlbumViewModel itemOfflineAlbumViewModel);

    /**
     * Views are stored in parameter order: artwork, root layout, title, artist, date; the three
     * TextViews share a type, so swapping them still compiles.
     */
    public ItemOfflineAlbumBinding(Object bindingComponent, View root, ImageView artworkView, ConstraintLayout rootLayout, TextView titleView, TextView artistView, TextView dateView) {
        // No local fields are reserved; this base observes nothing.
        super(bindingComponent, root, 0);
        this.artworkView = artworkView;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.artistView = artistView;
        this.dateView = dateView;
    }
}
