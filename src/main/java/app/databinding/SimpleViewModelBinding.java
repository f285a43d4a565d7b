/*
 * Abstract binding holding only a bindable BaseViewModel, set through the abstract setViewModel
 * and read back by getViewModel; it has no views of its own and reserves no local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.BaseViewModel;

public abstract class SimpleViewModelBinding extends ViewDataBinding {
    @Bindable
    public BaseViewModel viewModel;

    public abstract void setViewModel(@Nullable BaseViewModel baseViewModel);

    public SimpleViewModelBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    @Nullable
    public BaseViewModel getViewModel() {
        return viewModel;
    }
}
