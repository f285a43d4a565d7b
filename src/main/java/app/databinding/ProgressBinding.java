/*
 * Abstract binding for a video item with progress. It holds seven ImageViews, including
 * new-arrival and rank images, four TextViews, including a rank text, a Lottie loading animation
 * and the root ConstraintLayout. It carries two bindable values, an ItemVideoViewModel and a
 * showProgress flag, and its abstract setters are setViewModel and setShowArtistName.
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

import app.viewmodel2.ItemVideoViewModel;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ProgressBinding extends ViewDataBinding {

    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final ImageView icon3;
    @NonNull
    public final ImageView imageNewArrival;
    @NonNull
    public final ImageView icon5;
    @NonNull
    public final ImageView imageRank;
    @NonNull
    public final ImageView icon7;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView textRank;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;

    @Bindable
    public ItemVideoViewModel viewModel;
    /**
     * A boxed Boolean, so it can be null as well as true or false; subclasses must handle all
     * three.
     */
    @Bindable
    public Boolean showProgress;



    /**
     * Arguments are assigned by position, with rootLayout second, between icon1 and icon2. Passing
     * views in another order still compiles wherever the types match, and the wrong widgets get
     * bound.
     */
    public ProgressBinding(Object bindingComponent,
                           View root,
                           ImageView icon1,
                           ConstraintLayout rootLayout,
                           ImageView icon2,
                           ImageView icon3,
                           ImageView imageNewArrival,
                           ImageView icon5,
                           ImageView imageRank,
                           ImageView icon7,
                           LottieAnimationView loadingAnimation,
                           TextView label1,
                           TextView textRank,
                           TextView label3,
                           TextView label4
                           ) {

        // Four observable local-field slots are reserved for the subclass.
        super(bindingComponent, root, 4);

        this.icon1 = icon1;
        this.rootLayout = rootLayout;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.imageNewArrival = imageNewArrival;
        this.icon5 = icon5;
        this.imageRank = imageRank;
        this.icon7 = icon7;
        this.loadingAnimation = loadingAnimation;
        this.label1 = label1;
        this.textRank = textRank;
        this.label3 = label3;
        this.label4 = label4;
    }

    /**
     * SETTERS
     * */
    public abstract void setViewModel(@Nullable ItemVideoViewModel viewModel);
    /**
     * Accepts a nullable Boolean; which bindable field it updates is left to the subclass.
     */
    public abstract void setShowArtistName(@Nullable Boolean show);


}
