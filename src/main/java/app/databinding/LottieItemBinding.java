/*
 * Holds two images, a Lottie animation view and two text views for a local-music item, bound to
 * one view model. A subclass implements the setter and can reach every view through the final
 * public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import app.viewmodel2.LocalMusicViewModel;

public abstract class LottieItemBinding extends ViewDataBinding  {

    @Bindable
    public LocalMusicViewModel viewModel;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    /**
     * LottieAnimationView plays Lottie animations; it is referenced here so that bound state can
     * drive it.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    public LottieItemBinding(Object bindingComponent, View root, ImageView firstImage, ImageView secondImage, LottieAnimationView animationView, TextView firstText, TextView secondText) {
        // Three observable field slots are reserved, so the subclass may track up to three
        // observable values from the view model.
        super(bindingComponent, root, 3);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.animationView = animationView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setViewModel(@Nullable LocalMusicViewModel viewModel);
}
