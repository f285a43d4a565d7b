/*
 * Holds a video row: a thumbnail, a container, a Lottie animation view, and title, subtitle and
 * duration texts. It is bound to two inputs, a video item model and a raw video item. Both setters
 * are abstract, with getters that read the public fields, and two observable slots are reserved
 * for a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class VideoItemBinding2 extends androidx.databinding.ViewDataBinding {

    public VideoItemBinding2(Object _bindingComponent, View _root,
                             android.widget.ImageView thumbnail, androidx.constraintlayout.widget.ConstraintLayout container, com.airbnb.lottie.LottieAnimationView animation,
                             android.widget.TextView title, android.widget.TextView subtitle, android.widget.TextView duration) {
        super(_bindingComponent, _root, 2);
        this.thumbnail = thumbnail;
        this.container = container;
        this.animation = animation;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
    }

    public abstract void setViewModel(@Nullable app.viewmodel2.ItemVideoViewModel2 viewModel);

    /**
     * Read by getViewModel; writing this field directly requests no rebind.
     */
    @Bindable public app.viewmodel2.ItemVideoViewModel2 viewModel;
    public abstract void setItemVideo(@Nullable jp.alvono.recmusic.model.ItemVideo item);

    /**
     * Backs setItemVideo and getItemVideo under the name item.
     */
    @Bindable public jp.alvono.recmusic.model.ItemVideo item;
    @NonNull
    public final android.widget.ImageView thumbnail;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animation;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final android.widget.TextView duration;

    @Nullable
    public app.viewmodel2.ItemVideoViewModel2 getViewModel() {
        return viewModel;
    }

    @Nullable
    public jp.alvono.recmusic.model.ItemVideo getItemVideo() {
        // Returns null until an item has been stored.
        return item;
    }
}
