/*
 * Abstract binding for an information menu row with an expand icon and a title, plus a bindable
 * MenuItem and ItemMenuInformationViewModel set through abstract setters.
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
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel;

public abstract class ItemListMenuInformationBinding extends ViewDataBinding {
    /**
     * menuItem and viewModel are written by the subclass setters and stay null until set.
     */
    @Bindable
    public MenuItem menuItem;
    @Bindable
    public ItemMenuInformationViewModel viewModel;
    @NonNull
    public final ImageView expandIcon;
    @NonNull
    public final TextView titleView;

    public abstract void setMenuItem(@Nullable MenuItem menuItem);

    public abstract void setViewModel(@Nullable ItemMenuInformationViewModel viewModel);

    public ItemListMenuInformationBinding(Object bindingComponent, View root, ImageView expandIcon, TextView titleView) {
        // One local field is reserved for an observable that a subclass tracks.
        super(bindingComponent, root, 1);
        this.expandIcon = expandIcon;
        this.titleView = titleView;
    }
}
