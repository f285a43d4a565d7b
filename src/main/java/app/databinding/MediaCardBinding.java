/*
 * Declares the abstract binding for a media card made of three images, title, subtitle and footer
 * texts and a root layout, bound to an add-music item view model through a setter a subclass
 * implements.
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

import app.viewmodel2.ItemAddMusicViewModel;

public abstract class MediaCardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageOne;
    @NonNull
    public final ImageView imageThree;
    @NonNull
    public final ImageView imageTwo;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView subtitleText;
    @Bindable
    public ItemAddMusicViewModel viewModel;
    @NonNull
    public final TextView titleText;

    public abstract void setViewModel(@Nullable ItemAddMusicViewModel viewModel);

    /**
     * The argument order differs from the other bindings: the root view comes first and the
     * binding component comes last, so subclasses must pass them in this order.
     */
    public MediaCardBinding(View root, ImageView imageOne, ImageView imageTwo, ImageView imageThree, TextView titleText, TextView subtitleText, TextView footerText, ConstraintLayout rootLayout, Object bindingComponent) {
        // The base binding is told the layout observes four local fields, which the subclass
        // registers.
        super(bindingComponent, root, 4);
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
