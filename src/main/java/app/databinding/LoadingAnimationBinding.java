/*
 * Abstract binding for a loading layout with four ImageViews, three TextViews and a Lottie
 * animation view, plus a bindable ItemMusicPlayerViewModel that a subclass applies through
 * setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemMusicPlayerViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingAnimationBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    /**
     * views
     */
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView icon4;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;

    /**
     * binding items
     */
    @Bindable
    public ItemMusicPlayerViewModel viewModel;

    //**********************************************************************************************
    //
    //     METHODS
    //
    //**********************************************************************************************

    public LoadingAnimationBinding(Object bindingComponent, View root, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4, LottieAnimationView loadingAnimation, TextView label1, TextView label2, TextView label3) {
        // Five observable local-field slots are reserved, the most among these bindings, for the
        // sources the subclass registers.
        super(bindingComponent, root, 5);
        // Arguments map one to one onto the fields, so callers must pass the four icons, then the
        // animation, then the three labels. Where types match, a mix-up still compiles.
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.loadingAnimation = loadingAnimation;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
    }

    /**
     * The annotation permits null, so the concrete binding must handle a cleared view model.
     */
    public abstract void setViewModel(@Nullable ItemMusicPlayerViewModel viewModel);

}
