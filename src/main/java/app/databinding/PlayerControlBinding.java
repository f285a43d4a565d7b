/*
 * Holds an image button, an image, a placeholder layout and two text views for a player control
 * area, bound to a lyrics view model. A subclass implements setViewModel. The public final fields
 * let callers reach each view directly.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LyricsViewModel;

public abstract class PlayerControlBinding extends ViewDataBinding  {

    @Bindable
    public LyricsViewModel viewModel;
    @NonNull
    public final ImageButton button;
    @NonNull
    public final ImageView image;
    /**
     * This is a separate container from the image, so its visibility can be toggled independently
     * of the image view.
     */
    @NonNull
    public final ConstraintLayout imagePlaceholderLayout;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView text2;

    public PlayerControlBinding(Object bindingComponent, View root, ImageButton button, ImageView image, ConstraintLayout imagePlaceholderLayout, TextView text, TextView text2) {
        // One observable field slot is reserved for change tracking from the view model.
        super(bindingComponent, root, 1);
        this.button = button;
        this.image = image;
        this.imagePlaceholderLayout = imagePlaceholderLayout;
        this.text = text;
        this.text2 = text2;
    }

    public abstract void setViewModel(@Nullable LyricsViewModel viewModel);
}
