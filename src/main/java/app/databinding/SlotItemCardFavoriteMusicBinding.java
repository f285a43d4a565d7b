/*
 * Abstract binding for a favorite-music slot card with a play layout and a title view, plus a
 * bindable image URL, title and view model set through abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel;

public abstract class SlotItemCardFavoriteMusicBinding extends ViewDataBinding {
    /**
     * No image view is kept as a field; the URL is only a bindable value here.
     */
    @Bindable
    public String imageUrl;
    @Bindable
    public String title;
    @Bindable
    public SlotItemCardFavoriteMusicViewModel viewModel;
    @NonNull
    public final ConstraintLayout playLayout;
    @NonNull
    public final TextView titleView;

    public abstract void setImageUrl(@Nullable String str);

    public abstract void setTitle(@Nullable String str);

    public abstract void setViewModel(@Nullable SlotItemCardFavoriteMusicViewModel slotItemCardFavoriteMusicViewModel);

    /**
     * The argument container is stored as playLayout and subtitle as titleView.
     */
    public SlotItemCardFavoriteMusicBinding(Object bindingComponent, View root, ConstraintLayout container, TextView subtitle) {
        // No local fields are reserved.
        super(bindingComponent, root, 0);
        this.playLayout = container;
        this.titleView = subtitle;
    }

    @Nullable
    public SlotItemCardFavoriteMusicViewModel getViewModel() {
        return viewModel;
    }
}
