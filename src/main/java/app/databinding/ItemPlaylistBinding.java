/*
 * Abstract base for a playlist item binding. It keeps the art image, the item layout, title, sub
 * and count text views, and the bound playlist for a concrete subclass to populate.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemPlaylist;

public abstract class ItemPlaylistBinding extends ViewDataBinding {

    @NonNull
    public final ImageView artImage;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subText;

    @NonNull
    public final TextView countText;

    /**
     * Bindable playlist that subclasses read when binding.
     */
    @Bindable
    public ItemPlaylist.Playlist playlist;

    public ItemPlaylistBinding(Object _bindingComponent, View _root, ImageView artImage, ConstraintLayout itemLayout, TextView titleText, TextView subText, TextView countText) {
        // The 0 passed to the superclass means no local observable-field slots are reserved, so
        // this layout observes no fields.
        super(_bindingComponent, _root, 0);

        this.artImage = artImage;
        this.itemLayout = itemLayout;
        this.titleText = titleText;
        this.subText = subText;
        this.countText = countText;
    }
}
