/*
 * Abstract data-binding base for an album row. It holds seven view references passed in by a
 * subclass and two nullable bindable variables, an album item and an offline-album view model. A
 * concrete subclass implements the two abstract setters to receive those values.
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

public abstract class AlbumItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView albumArt;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView thumbnailView;

    @NonNull
    public final ImageView overlayView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView durationText;

    /**
     * Both bindable fields are public and nullable, and new values reach a subclass through the
     * abstract setters below.
     */
    @Bindable
    public ItemAlbum album;
    @Bindable
    public ItemOfflineAlbumViewModel viewModel;

    /**
     * Arguments are not in field order: the ConstraintLayout comes after the three text views but
     * is stored as container, so callers must pass views in exactly this parameter order.
     */
    public AlbumItemBinding2(View _root, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, ConstraintLayout constraintLayout, Object _ui) {
        // The last argument is the base class's count of observed local fields, and zero reserves
        // none here.
        super(_ui, _root, 0);

        this.albumArt = imageView;


        this.container = constraintLayout;


        this.thumbnailView = imageView2;


        this.overlayView = imageView3;


        this.titleText = textView;


        this.subtitleText = textView2;


        this.durationText = textView3;
    }



    public abstract void setAlbum(@Nullable ItemAlbum album); // setter method
    public abstract void setViewModel(@Nullable ItemOfflineAlbumViewModel viewModel); // setter method
}
