/*
 * Abstract binding for an album list row. It holds the row's icon, badge, three text views and
 * root ConstraintLayout, plus a bindable ItemMusicViewModel2 that a subclass applies to those
 * views in setViewModel.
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

import app.viewmodel2.ItemMusicViewModel2;

public abstract class AlbumItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @Bindable
    public ItemMusicViewModel2 viewModel;

    /**
     * Unlike most bindings in this package, this constructor takes the root view first and the
     * binding component last, so callers must pass arguments in this order.
     */
    public AlbumItemBinding(View root, ImageView icon, ImageView badge, TextView titleText, TextView subtitleText, TextView timeText, ConstraintLayout rootLayout, Object bindingComponent) {
        // Reserves two observable local-field slots in the base class for the subclass's
        // listeners.
        super(bindingComponent, root, 2);
        this.icon = icon;
        this.badge = badge;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }

    public abstract void setViewModel(@Nullable ItemMusicViewModel2 var);
}
