/*
 * Abstract base binding for a marquee row: it keeps the artist, tie-up and album marquee views,
 * their container and a bindable ExoVideoPlayerViewModel, and its constructor only stores the
 * views it is given, leaving rebind logic to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.view.MarqueeView;
import app.viewmodel2.ExoVideoPlayerViewModel;

public abstract class MarqueeItemBinding extends ViewDataBinding {

    @NonNull
    public final MarqueeView artistView;

    @NonNull
    public final MarqueeView tieupView;

    @NonNull
    public final ConstraintLayout container;

    @Bindable
    public ExoVideoPlayerViewModel mViewModel;

    @NonNull
    public final MarqueeView albumView;

    public MarqueeItemBinding(Object bindingComponent, View root, MarqueeView artistView, MarqueeView tieupView, ConstraintLayout container, MarqueeView albumView) {
        // The 3 is the number of observable slots reserved for field registration.
        super(bindingComponent, root, 3);
        this.artistView = artistView;
        this.tieupView = tieupView;
        this.container = container;
        this.albumView = albumView;
    }
}
