package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemMusicViewModel2;
import com.airbnb.lottie.LottieAnimationView;
import jp.alvono.recmusic.ui.view.CheckableImageView;

/**
 * Base binding for a checkable music row, holding its views, the item view model, and the selected
 * state.
 */
public abstract class CheckableItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final CheckableImageView likeButton;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final CheckableImageView favoriteButton;
    @NonNull
    public final ImageView explicitIcon;
    @NonNull
    public final ImageView overflowIcon;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView artistText;

    public CheckableItemBinding(Object _bindingComponent, View _root
        , ImageView thumbImage, ImageView playIcon, CheckableImageView likeButton, ImageView moreIcon, CheckableImageView favoriteButton, ImageView explicitIcon, ImageView overflowIcon, ConstraintLayout rootLayout, LottieAnimationView animationView, TextView titleText, TextView subtitleText, TextView durationText, TextView artistText) {
        // Reserves four local field ids for observables the concrete binding registers; callbacks
        // use those ids.
        super(_bindingComponent, _root, 4);
        this.thumbImage = thumbImage;
        this.playIcon = playIcon;
        this.likeButton = likeButton;
        this.moreIcon = moreIcon;
        this.favoriteButton = favoriteButton;
        this.explicitIcon = explicitIcon;
        this.overflowIcon = overflowIcon;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.artistText = artistText;
    }

    // variables
    public abstract void setSelected(@Nullable Boolean Selected);

    /**
     * Sets the row view model; the subclass decides which views read from it.
     */
    public abstract void setItem(@Nullable ItemMusicViewModel2 ViewModel);

    // variable values
    @Bindable
    public ItemMusicViewModel2 item;
    @Bindable
    public Boolean selected;
}
