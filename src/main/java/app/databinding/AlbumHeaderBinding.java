/*
 * Holds the views of a header row: an icon, a Lottie animation, three labels and their
 * ConstraintLayout container. It also holds the ItemMusicViewModel2 those views show. Subclasses
 * supply setItem, and getItem reads the item field back.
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

import com.airbnb.lottie.LottieAnimationView;

import app.viewmodel2.ItemMusicViewModel2;

public abstract class AlbumHeaderBinding extends ViewDataBinding {

    /**
     * Bindable variable returned by getItem; it is null until a value is stored.
     */
    @Bindable public ItemMusicViewModel2 item;


    @NonNull public final ImageView iconView;
    @NonNull public final ConstraintLayout container;
    @NonNull public final LottieAnimationView animationView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView countText;


    public AlbumHeaderBinding(Object bindingComponent, View view,
                                  ImageView iconView,
                                  ConstraintLayout container,
                                 LottieAnimationView animationView,
                                  TextView titleText,
                                  TextView subtitleText,
                                  TextView countText) {

        // The 3 is the number of observable local-field slots the base binding reserves for this
        // layout's change tracking.
        super(bindingComponent, view, 3);

        this.iconView = iconView;
        this.container = container;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;

    }

    public abstract void setItem(@Nullable ItemMusicViewModel2 item);

    /**
     * Returns the field as it stands, so it gives null before any item is stored.
     */
    @Nullable
    public ItemMusicViewModel2 getItem() {
        return item;
    }
}
