package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.PlaylistType;
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel;

/**
 * Declares the abstract binding for a playlist card. It holds the root layout, a title view and a
 * count view, plus three bindable variables (the playlist item, its type and a view model) that
 * subclasses set through the abstract setters; getViewModel returns the stored view model.
 */
public abstract class PlaylistCardBase extends ViewDataBinding
{
    @Bindable
    public ItemPlaylist item;
    @Bindable
    public PlaylistType type;
    @Bindable
    public ItemCardPlaylistViewModel viewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final ConstraintLayout rootLayout;
    
    public PlaylistCardBase(final Object o, final View view, final ConstraintLayout root, final TextView titleText, final TextView countText) {
        // Zero observable slots, so the card changes only through the setters.
        super(o, view, 0);
        // The constructor parameter named root is kept as rootLayout.
        this.rootLayout = root;
        this.titleText = titleText;
        this.countText = countText;
    }
    
    public abstract void setItemPlaylist(@Nullable final ItemPlaylist p0);
    
    public abstract void setPlaylistType(@Nullable final PlaylistType p0);
    
    public abstract void setViewModel(@Nullable final ItemCardPlaylistViewModel p0);

    @Nullable
    public ItemCardPlaylistViewModel getViewModel() {
        return viewModel;
    }
}
