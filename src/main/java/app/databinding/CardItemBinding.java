/*
 * Base binding for a card row with an image, a container, and title, subtitle and duration texts.
 * It holds the views and a bindable AlbumDetailViewModel2, and leaves setViewModel and all the
 * view updates to a concrete subclass.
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

import app.viewmodel2.AlbumDetailViewModel2;

public abstract class CardItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView durationView;

    @Bindable
    public AlbumDetailViewModel2 item;

    public CardItemBinding(final Object _bindingComponent, final View _root, final ImageView imageView, final ConstraintLayout container, final TextView titleView, final TextView subtitleView, final TextView durationView) {
        // Reserves a single observable slot, so the subclass can watch one observable value at a
        // time.
        super(_bindingComponent, _root, 1);
        this.imageView = imageView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.durationView = durationView;
    }

    public abstract void setViewModel(@Nullable final AlbumDetailViewModel2 item);
}
