/*
 * Base binding for a player control bar with previous, play and next image buttons inside a linear
 * layout, plus title, artist and duration texts. It carries a bindable ItemVideoViewModel3 that a
 * concrete subclass applies to these views through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemVideoViewModel3;

public abstract class PlayerControlsBinding5 extends ViewDataBinding {

    @NonNull
    public final ImageView previousButton;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView nextButton;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView artistView;

    @NonNull
    public final TextView durationView;

    @Bindable
    public ItemVideoViewModel3 model;

    public PlayerControlsBinding5(final Object _bindingComponent, final View _root, final ImageView previousButton, final ImageView playButton, final ImageView nextButton, final LinearLayout controlsLayout, final TextView titleView, final TextView artistView, final TextView durationView) {
        // Reserves three observable slots, so the subclass can watch up to three observable values
        // at once.
        super(_bindingComponent, _root, 3);
        this.previousButton = previousButton;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.controlsLayout = controlsLayout;
        this.titleView = titleView;
        this.artistView = artistView;
        this.durationView = durationView;
    }

    /**
     * Takes a nullable model, so implementations must handle the model being cleared.
     */
    public abstract void setViewModel(@Nullable final ItemVideoViewModel3 model);
}
