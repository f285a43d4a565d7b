/*
 * Declares the abstract data-binding holder for an artist card. It keeps the artist image,
 * favourite icon, playing icon and name views together with three bindable variables that concrete
 * subclasses fill through the abstract setters. The two getters return the stored fields as they
 * are, so they give null until something writes them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ArtistDetailViewModel;
import jp.alvono.recmusic.model.ItemArtist;
import jp.alvono.recmusic.ui.view.BezelImageView;

public abstract class ArtistCardBase extends ViewDataBinding
{
    @Bindable
    public ArtistDetailViewModel mViewModel;
    @Bindable
    public Boolean mSelected;
    @Bindable
    public ItemArtist.Cloud mItem;
    @NonNull
    public final BezelImageView artistImage;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final ImageView playingIcon;
    @NonNull
    public final TextView artistName;
    
    public ArtistCardBase(final Object o, final View view, final BezelImageView artistImage, final ImageView favoriteIcon, final ImageView playingIcon, final TextView artistName) {
        // The third argument reserves one local observable slot, which subclasses use to track a
        // change source.
        super(o, view, 1);
        this.artistImage = artistImage;
        this.favoriteIcon = favoriteIcon;
        this.playingIcon = playingIcon;
        this.artistName = artistName;
    }
    
    public abstract void setViewModel(@Nullable final ArtistDetailViewModel p0);
    
    /**
     * The parameter is a Boolean, the same type as mSelected; which field it writes is decided by
     * the subclass.
     */
    public abstract void setChangeMargin(@Nullable final Boolean p0);
    
    public abstract void setItemArtist(@Nullable final ItemArtist.Cloud p0);

    @Nullable
    public ItemArtist.Cloud getItemArtist() {
        return mItem;
    }

    @Nullable
    public ArtistDetailViewModel getViewModel() {
        return mViewModel;
    }
}
