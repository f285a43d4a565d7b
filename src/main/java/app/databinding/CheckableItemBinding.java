/*
 * Abstract binding for a checkable music row. It keeps final references to the row's thirteen
 * views, which a subclass constructor passes in. It declares setters for an item view model and a
 * show-artist flag, and a concrete subclass implements them. getViewModel reads the mItem field,
 * so the bindable fields are the state shared between those setters and this reader.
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

import app.viewmodel2.ItemMusicViewModel2;
import com.airbnb.lottie.LottieAnimationView;
import jp.alvono.recmusic.ui.view.CheckableImageView;

public abstract class CheckableItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView mirror;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final CheckableImageView playIcon;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final CheckableImageView score;
    @NonNull
    public final ImageView newButton;
    @NonNull
    public final ImageView ivOptionMenu;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView titleText;

    public CheckableItemBinding(Object _bindingComponent, View _root
        , ImageView mirror, ImageView thumbImage, CheckableImageView playIcon, ImageView ivCheck, CheckableImageView score, ImageView newButton, ImageView ivOptionMenu, ConstraintLayout rootLayout, LottieAnimationView animationView, TextView artistText, TextView title, TextView time, TextView titleText) {
        // The 4 tells ViewDataBinding how many local observable fields subclasses may register
        // change listeners for, and it sizes the listener slots to match.
        super(_bindingComponent, _root, 4);
        this.mirror = mirror;
        this.thumbImage = thumbImage;
        this.playIcon = playIcon;
        this.ivCheck = ivCheck;
        this.score = score;
        this.newButton = newButton;
        this.ivOptionMenu = ivOptionMenu;
        this.rootLayout = rootLayout;
        this.animationView = animationView;
        this.artistText = artistText;
        this.title = title;
        this.time = time;
        this.titleText = titleText;
    }

    // variables
    public abstract void setShowArtistName(@Nullable Boolean selected);

    public abstract void setViewModel(@Nullable ItemMusicViewModel2 viewModel);

    /**
     * Returns whatever mItem holds, which reflects setViewModel only if the implementing subclass
     * stores its argument in mItem.
     */
    @Nullable
    public ItemMusicViewModel2 getViewModel() {
        return mItem;
    }

    // variable values
    @Bindable
    public ItemMusicViewModel2 mItem;
    /**
     * Bindable backing value for a Boolean variable; it stays null until a subclass assigns it.
     */
    @Bindable
    public Boolean mSelected;
}
