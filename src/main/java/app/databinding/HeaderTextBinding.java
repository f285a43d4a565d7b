/*
 * Declares the abstract binding for a header row that has an icon and a text label, with one
 * bindable preset view model whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PresetViewModel;

public abstract class HeaderTextBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final AppCompatTextView label;
    @Bindable
    public PresetViewModel viewModel;

    public abstract void setViewModel(@Nullable PresetViewModel viewModel);

    public HeaderTextBinding(Object bindingComponent, View root, ImageView icon, AppCompatTextView label) {
        // The base binding is told this layout has three observed local fields, which the subclass
        // registers.
        super(bindingComponent, root, 3);
        this.icon = icon;
        this.label = label;
    }
}
