/*
 * Declares a player control bar binding. It holds six image buttons (shuffle, previous, play,
 * next, repeat, favorite) and title, artist and time texts inside rootLayout, plus a visible flag
 * and an AlbumDetailViewModel2 state, whose setters subclasses implement.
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

public abstract class PlayerControlBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView shuffleButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final ImageView repeatButton;
    @NonNull
    public final ImageView favoriteButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView artistText;
    @NonNull
    public final TextView timeText;
    @Bindable
    public Boolean visible;
    @Bindable
    public AlbumDetailViewModel2 state;

    /**
     * Subclasses must pass the views in exactly this parameter order.
     */
    public PlayerControlBinding2(Object _bindingComponent, View _root, ImageView shuffleButton, ConstraintLayout rootLayout, ImageView previousButton, ImageView playButton, ImageView nextButton, ImageView repeatButton, ImageView favoriteButton, TextView titleText, TextView artistText, TextView timeText) {
        // Reserves one observable local field slot.
        super(_bindingComponent, _root, 1);
        this.shuffleButton = shuffleButton;
        this.rootLayout = rootLayout;
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.repeatButton = repeatButton;
        this.favoriteButton = favoriteButton;
        this.titleText = titleText;
        this.artistText = artistText;
        this.timeText = timeText;
    }

    public abstract void setVisible(@Nullable Boolean visible);

    public abstract void setState(@Nullable AlbumDetailViewModel2 state);
}
