/*
 * Binds a layout that has no named views to a playlist-delete view model, with a getter for the
 * current model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistDeleteViewModel;

public abstract class ItemBinding extends ViewDataBinding  {

    @Bindable
    public PlaylistDeleteViewModel viewModel;

    public ItemBinding(Object bindingComponent, View root) {
        // Zero observable fields: nothing in this binding is tracked for automatic rebinding.
        super(bindingComponent, root, 0);
    }

    public abstract void setViewModel(@Nullable PlaylistDeleteViewModel viewModel);

    @Nullable
    public PlaylistDeleteViewModel getViewModel() {
        return viewModel;
    }
}
