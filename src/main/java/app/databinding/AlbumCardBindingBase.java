/*
 * Declares the views and two bindable variables of an album card for the data-binding runtime; a
 * subclass supplies the setters and the binding logic. The constructor keeps the views the caller
 * has already found and reserves one observable slot in ViewDataBinding. The two getters read
 * mIsFavorite and mViewModel directly, so they return only what a subclass has written there, or
 * null before that.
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

import app.viewmodel2.AlbumDetailViewModel2;

/**
 * The views of item_list_album_a and its favourite flag and view model variables; AlbumCardBinding3
 * binds them.
 */
public abstract class AlbumCardBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView jacketImage;
    @NonNull
    public final ConstraintLayout artLayout;
    @NonNull
    public final ImageView downloadButton;
    @NonNull
    public final ImageView favoriteIcon;
    @NonNull
    public final ImageView imageNewArrival;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView detailText;
    /**
     * Nothing in this class assigns this field; getShowArtistName returns it as it stands.
     */
    @Bindable
    public Boolean mIsFavorite;
    @Bindable
    public AlbumDetailViewModel2 mViewModel;

    /**
     * The views must already be found in root by the caller. The constructor stores them without
     * lookup or null checks.
     */
    public AlbumCardBindingBase(Object bindingComponent, View root, ImageView jacketImage,
            ConstraintLayout artLayout, ImageView downloadButton, ImageView favoriteIcon,
            ImageView imageNewArrival, ImageView favoriteButton, ImageView addButton, TextView artistText,
            TextView titleText, TextView detailText) {
        // One observed LiveData slot: the album state.
        super(bindingComponent, root, 1);
        this.jacketImage = jacketImage;
        this.artLayout = artLayout;
        this.downloadButton = downloadButton;
        this.favoriteIcon = favoriteIcon;
        this.imageNewArrival = imageNewArrival;
        this.favoriteButton = favoriteButton;
        this.addButton = addButton;
        this.artistText = artistText;
        this.titleText = titleText;
        this.detailText = detailText;
    }

    public abstract void setShowArtistName(@Nullable Boolean isFavorite);

    public abstract void setViewModel(@Nullable AlbumDetailViewModel2 viewModel);

    /**
     * Returns mIsFavorite, which is null until a subclass sets it.
     */
    @Nullable
    public Boolean getShowArtistName() {
        return mIsFavorite;
    }

    @Nullable
    public AlbumDetailViewModel2 getViewModel() {
        // Null until a subclass stores a view model.
        return mViewModel;
    }
}
