/*
 * Declares a menu row binding: one title TextView plus two bindable values, a MenuItem and an
 * ItemMenuViewModel, whose setters concrete subclasses must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.MenuItem;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel;

public abstract class ItemListMenuNoArrowBinding extends ViewDataBinding {
    @NonNull
    public final TextView title;
    @Bindable
    public MenuItem menuItem;
    @Bindable
    public ItemMenuViewModel viewModel;

    public ItemListMenuNoArrowBinding(Object _bindingComponent, View _root, TextView title) {
        // Zero observable local fields are reserved.
        super(_bindingComponent, _root, 0);
        this.title = title;
    }

    public abstract void setMenuItem(@Nullable MenuItem menuItem);

    public abstract void setViewModel(@Nullable ItemMenuViewModel viewModel);
}
