/*
 * Abstract binding for a genre search item: an artwork image, a CardView and a name text, with a
 * bindable Genre and SearchItemGenreViewModel set through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.Genre;
import jp.alvono.recmusic.ui.viewmodel.SearchItemGenreViewModel;

public abstract class SearchItemGenreBinding extends ViewDataBinding {
    @Bindable
    public Genre genre;
    @Bindable
    public SearchItemGenreViewModel viewModel;
    @NonNull
    public final ImageView artworkView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView nameView;

    public abstract void setGenre(@Nullable Genre genre);

    public abstract void setViewModel(@Nullable SearchItemGenreViewModel searchItemGenreViewModel);

    /**
     * The three views are stored in parameter order: artwork, card, name.
     */
    public SearchItemGenreBinding(Object bindingComponent, View root, ImageView artworkView, CardView cardView, TextView nameView) {
        // No local fields are reserved.
        super(bindingComponent, root, 0);
        this.artworkView = artworkView;
        this.cardView = cardView;
        this.nameView = nameView;
    }

    @Nullable
    public SearchItemGenreViewModel getViewModel() {
        return viewModel;
    }
}
