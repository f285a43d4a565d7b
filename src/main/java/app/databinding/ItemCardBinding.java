/*
 * Abstract base for a card item binding. It holds the card's image, layout and three text views,
 * plus the ItemVideoViewModel reference; a concrete subclass supplies `setViewModel` and the
 * binding logic.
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

public abstract class ItemCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView artImage;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final TextView artistText;

    @NonNull
    public final TextView tieupText;

    @NonNull
    public final TextView titleText;

    /**
     * Bindable model reference that subclasses bind from.
     */
    @Bindable
    public ItemVideoViewModel mItem;

    public ItemCardBinding(View _root, ImageView artImage, ImageView downloadIcon, TextView artistText, TextView tieupText, TextView titleText, ConstraintLayout itemLayout, Object _bindingComponent) {
        // The 2 passed to the superclass reserves two local observable-field slots for subclasses
        // to register.
        super(_bindingComponent, _root, 2);

        this.artImage = artImage;
        this.itemLayout = itemLayout;
        this.downloadIcon = downloadIcon;
        this.artistText = artistText;
        this.tieupText = tieupText;
        this.titleText = titleText;
    }

    /**
     * Each concrete subclass decides how the model is stored and which views it refreshes.
     */
    public abstract void setViewModel(@Nullable ItemVideoViewModel item);
}
