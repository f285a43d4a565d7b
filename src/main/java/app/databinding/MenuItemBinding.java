/*
 * Declares the abstract binding for a menu row with an icon and a title. Its three bindable
 * variables, an enabled flag, the menu item and the item menu view model, each have an abstract
 * setter that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.MenuItem;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel;

public abstract class MenuItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @Bindable
    public Boolean enabled;
    @Bindable
    public MenuItem menuItem;
    @Bindable
    public ItemMenuViewModel viewModel;
    @NonNull
    public final TextView title;

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setMenuItem(@Nullable MenuItem menuItem);

    public abstract void setViewModel(@Nullable ItemMenuViewModel viewModel);

    public MenuItemBinding(Object bindingComponent, View root, ImageView icon, TextView title) {
        // The base binding is told that this row observes no local fields.
        super(bindingComponent, root, 0);
        this.icon = icon;
        this.title = title;
    }
}
