/*
 * Holds an icon and two labels for a row bound to a LocalMusicViewModel. The constructor takes the
 * root view first and the binding component last.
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

public abstract class ImageTextBinding extends ViewDataBinding {

    /**
     * Bindable model; subclasses supply setViewModel, which takes a value of the same type.
     */
    @Bindable public LocalMusicViewModel item;


    @NonNull public final ImageView icon;
    @NonNull public final TextView titleText;
    @NonNull public final TextView subtitleText;


    public ImageTextBinding(View root,
                               ImageView icon,
                               TextView titleText,
                               TextView subtitleTxt,
                               Object bindingComponent) {

        // Reserves one observable slot in the base binding.
        super(bindingComponent, root, 1);

        this.icon = icon;
        this.titleText = titleText;
        // The subtitleTxt argument is stored under the name subtitleText.
        this.subtitleText = subtitleTxt;

    }

    public abstract void setViewModel(@Nullable LocalMusicViewModel item);
}
