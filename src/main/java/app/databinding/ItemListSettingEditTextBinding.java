/*
 * Declares a setting row binding with an EditText and four bindable values: text and enabled state
 * as ObservableFields, a view model and an item type. Subclasses implement the four setters, and
 * the two getters return the stored view model and item type.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel;
import app.viewmodel2.SettingEditTextItemType;

public abstract class ItemListSettingEditTextBinding extends ViewDataBinding {
    @Bindable
    public ObservableField<String> textField;
    @NonNull
    public final EditText editText;
    @Bindable
    public SettingItemEditTextViewModel viewModel;
    @Bindable
    public SettingEditTextItemType item;
    @Bindable
    public ObservableField<Boolean> enabledField;

    public ItemListSettingEditTextBinding(Object _bindingComponent, View _root, EditText editText) {
        // Reserves two observable local field slots for subclasses to register.
        super(_bindingComponent, _root, 2);
        this.editText = editText;
    }

    public abstract void setCurrentText(@Nullable ObservableField<String> text);

    public abstract void setEnabledField(@Nullable ObservableField<Boolean> enabled);

    public abstract void setViewModel(@Nullable SettingItemEditTextViewModel viewModel);

    public abstract void setItemType(@Nullable SettingEditTextItemType item);

    @Nullable
    public SettingItemEditTextViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public SettingEditTextItemType getItemType() {
        return item;
    }
}
