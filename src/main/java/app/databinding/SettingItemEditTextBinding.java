/*
 * Abstract binding for a setting row with an input field and a save button. It is bound to three
 * nullable variables, each set through an abstract setter: a view model, the setting item type,
 * and an ObservableField holding the text.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel;
import app.viewmodel2.SettingEditTextWithButtonItemType;

public abstract class SettingItemEditTextBinding extends ViewDataBinding {

    @NonNull
    public final Button saveButton;

    @NonNull
    public final EditText inputField;

    @Bindable
    public SettingItemEditTextViewModel viewModel;
    @Bindable
    public SettingEditTextWithButtonItemType settingItem;
    /**
     * An ObservableField notifies its registered callbacks when its value is set, so a subclass
     * that observes it can follow text changes without setObservableText being called again.
     */
    @Bindable
    public ObservableField<String> observableText;

    public SettingItemEditTextBinding(Object _ui, View _root, Button button, EditText editText) {
        // One observed local field slot is reserved in the base class.
        super(_ui, _root, 1);

        this.saveButton = button;


        this.inputField = editText;
    }



    public abstract void setViewModel(@Nullable SettingItemEditTextViewModel viewModel); // setter method
    public abstract void setSettingItem(@Nullable SettingEditTextWithButtonItemType settingItem); // setter method
    public abstract void setObservableText(@Nullable ObservableField<String> observableText); // setter method
}
