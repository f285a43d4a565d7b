package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.MenuItem;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel;

/**
 * Holds icon and label views plus a bindable menu item and its view model. Subclasses implement
 * both setters.
 */
public abstract class ItemListMenuInformationBinding extends ViewDataBinding {
    @Bindable
    public MenuItem menuItem;
    @Bindable
    public ItemMenuInformationViewModel menuItemViewModel;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;

    public abstract void setMenuItem(@Nullable MenuItem menuItem);

    public abstract void setMenuItemViewModel(@Nullable ItemMenuInformationViewModel itemMenuInformationViewModel);

    public ItemListMenuInformationBinding(Object bindingComponent, View root, ImageView iconView, TextView labelView) {
        // Reserves one observable field slot.
        super(bindingComponent, root, 1);
        this.iconView = iconView;
        this.labelView = labelView;
    }
}
