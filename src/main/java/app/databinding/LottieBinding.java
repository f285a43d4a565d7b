/*
 * Base binding for a track row with an image, a Lottie animation view, and title, subtitle and
 * duration texts. It carries a LocalMusicViewModel, a text value and an enabled flag, which a
 * concrete subclass applies to the views through setItem, setTrackNumber and setEnabled.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LocalMusicViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView durationView;

    @Bindable
    public LocalMusicViewModel item;

    @Bindable
    public String text;

    /**
     * Boxed, so the flag can be null before any value is set.
     */
    @Bindable
    public Boolean enabled;

    public LottieBinding(final Object _bindingComponent, final View _root, final ImageView imageView, final LottieAnimationView animationView, final TextView titleView, final TextView subtitleView, final TextView durationView) {
        // Reserves three observable slots for the subclass's registrations.
        super(_bindingComponent, _root, 3);
        this.imageView = imageView;
        this.animationView = animationView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

    public abstract void setEnabled(@Nullable final Boolean enabled);

    public abstract void setTrackNumber(@Nullable final String text);

    public abstract void setItem(@Nullable final LocalMusicViewModel item);
}
