/*
 * Abstract binding base that holds one bindable MyPlaylistDetailViewModel2; subclasses implement
 * setViewModel, and getViewModel reads the field back.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.MyPlaylistDetailViewModel2;

public abstract class BindableItemBinding extends ViewDataBinding {
    @Bindable
    public MyPlaylistDetailViewModel2 viewModel;

    public abstract void setViewModel(@Nullable MyPlaylistDetailViewModel2 myPlaylistDetailViewModel2);

    public BindableItemBinding(Object bindingComponent, View root) {
        // Zero local fields, so nothing here registers for change callbacks.
        super(bindingComponent, root, 0);
    }

    @Nullable
    public MyPlaylistDetailViewModel2 getViewModel() {
        return viewModel;
    }
}
