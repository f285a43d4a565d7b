/*
 * Binds a layout with no named views to a playlist-item view model, with an abstract setter and a
 * getter.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistItemViewModel2;

public abstract class SimpleStateBinding extends ViewDataBinding  {

    @Bindable
    public PlaylistItemViewModel2 viewModel;

    public SimpleStateBinding(Object bindingComponent, View root) {
        // Zero observable fields are reserved, so nothing here is tracked for automatic rebinding.
        super(bindingComponent, root, 0);
    }

    public abstract void setViewModel(@Nullable PlaylistItemViewModel2 viewModel);

    @Nullable
    public PlaylistItemViewModel2 getViewModel() {
        return viewModel;
    }
}
