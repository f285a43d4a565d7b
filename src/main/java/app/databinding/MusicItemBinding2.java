/*
 * Abstract binding for a music row with a container, a Lottie animation view and two text views.
 * It is bound to a music item and a music item view model through abstract setters that a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import jp.alvono.recmusic.model.ItemMusic;
import app.viewmodel2.MusicItemViewModel;

public abstract class MusicItemBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Both bindable fields are public and nullable, and concrete values arrive through the
     * abstract setters.
     */
    @Bindable
    public ItemMusic music;
    @Bindable
    public MusicItemViewModel musicViewModel;

    public MusicItemBinding2(Object _ui, View _root, ConstraintLayout constraintLayout, LottieAnimationView lottieAnimationView, TextView textView, TextView textView2) {
        // Two observed local field slots are reserved in the base class, leaving room for a
        // subclass to register two observables.
        super(_ui, _root, 2);

        this.container = constraintLayout;


        this.animationView = lottieAnimationView;


        this.primaryText = textView;


        this.secondaryText = textView2;
    }



    /**
     * The view model setter is named setMusicViewModel even though the field is musicViewModel.
     */
    public abstract void setMusic(@Nullable ItemMusic music); // setter method
    public abstract void setMusicViewModel(@Nullable MusicItemViewModel musicViewModel); // setter method
}
