/*
 * Binds a settings row's EditText two ways: textField and enabledField drive the text and enabled
 * state, and user typing is written back into textField by the inverse listener. The same text
 * watcher also forwards each change to onTextChanged, which copies it into the view model's url
 * when the row is the URL item. Changes inside either observable field reach onFieldChange through
 * the slots registered in their setters, set a dirty bit and trigger a rebind. executeBindings
 * then applies only the parts whose bits are set.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel;
import listener.TextWatcherHandler;
import app.viewmodel2.SettingEditTextItemType;

public final class SettingEditTextBinding extends ItemListSettingEditTextBinding implements TextWatcherHandler.TextChangeHandler {

    // Writes the edited text back into textField.
    public InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(SettingEditTextBinding.this.editText);
            ObservableField<String> observableField = SettingEditTextBinding.this.textField;
            // With no textField set, the typed text is not stored anywhere.
            if (observableField != null) {
                observableField.set(callbackArg_0);
            }
        }
    };
    // Pending rebind bits: 1 textField, 2 enabledField, 4 item, 8 viewModel, 16 everything.
    public long dirtyFlags = -1;

    @Nullable
    public final TextWatcherHandler textWatcherHandler;

    public SettingEditTextBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, null));
    }

    // Receives the views found by mapBindings, indexed as in the layout.
    private SettingEditTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        super(bindingComponent, view, (EditText) bindings[1]);
        this.editText.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        // Routes the watcher's on-text-changed events to onTextChanged of this binding.
        this.textWatcherHandler = new TextWatcherHandler(this);
        invalidateAll();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Read once so a concurrent setViewModel cannot swap it mid-change.
        final SettingItemEditTextViewModel viewModel = this.viewModel;
        // The URL row keeps the view model's url in step with the typed text; with no view model
        // or item the change is not passed on.
        if (viewModel != null && this.item == SettingEditTextItemType.URL) {
            viewModel.getUrl().set(s.toString());
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> textField = this.textField;
        boolean enabledFieldEnabledField = false;
        ObservableField<Boolean> enabledField = this.enabledField;
        // Mask 17 is bit 1 plus bit 16; e.g. a textField change gives flags 1, and 1 & 17 = 1, so
        // the text is refreshed but the watchers are not re-attached.
        long textFieldFlags = 17 & dirtyFlags2;
        String textFieldTextField = textFieldFlags != 0 && textField != null ? textField.get() : null;
        long enabledFieldFlags = 18 & dirtyFlags2;
        if (enabledFieldFlags != 0) {
            // safeUnbox turns a null field or null value into false, so the EditText is disabled
            // when enabledField is missing.
            enabledFieldEnabledField = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
        }
        if (textFieldFlags != 0) {
            // Typing sets textField, which sets bit 1 and writes the same text back here; the
            // adapter's setText skips unchanged text, so the cursor is not reset.
            TextViewBindingAdapter.setText(this.editText, textFieldTextField);
        }
        if (enabledFieldFlags != 0) {
            this.editText.setEnabled(enabledFieldEnabledField);
        }
        if ((dirtyFlags2 & 16) != 0) {
            // Bit 16 is only set by invalidateAll, so both the text watcher and the inverse
            // listener are attached once per full refresh.
            TextViewBindingAdapter.setTextWatcher(this.editText, (TextViewBindingAdapter.BeforeTextChanged) null, this.textWatcherHandler, (TextViewBindingAdapter.AfterTextChanged) null, this.editTextandroidTextAttrChanged);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with 16 alone, which every mask in executeBindings includes,
            // so the next pass redoes all three steps.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is textField and slot 1 enabledField, matching the updateRegistration calls in
        // their setters.
        switch (localFieldId) {
            case 0:
                return onChangeTextField((ObservableField) object, fieldId);
            case 1:
                return onChangeEnabledField((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTextField(ObservableField<String> editTextTextField, int fieldId) {
        // Only fieldId 0, the whole-object change an ObservableField reports from set, marks the
        // text dirty; returning true asks for a rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeEnabledField(ObservableField<Boolean> enabledField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // 8 is textField, 39 item, 57 viewModel and 12 enabledField; item and viewModel set dirty
        // bits 4 and 8, but executeBindings never reads those bits: onTextChanged reads them.
        if (8 == variableId) {
            setCurrentText((ObservableField) value);
            return true;
        } else if (39 == variableId) {
            setItemType((SettingEditTextItemType) value);
            return true;
        } else if (57 == variableId) {
            setViewModel((SettingItemEditTextViewModel) value);
            return true;
        } else if (12 != variableId) {
            return false;
        } else {
            setEnabledField((ObservableField) value);
            return true;
        }
    }

    @Override
    public final void setCurrentText(@Nullable ObservableField<String> observableField) {
        // Moves slot 0's listener from the previous field to this one, so later set calls on it
        // reach onFieldChange.
        updateRegistration(0, observableField);
        this.textField = observableField;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setEnabledField(@Nullable ObservableField<Boolean> observableField) {
        // Same for slot 1 with the enabled field.
        updateRegistration(1, observableField);
        this.enabledField = observableField;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void setItemType(@Nullable SettingEditTextItemType settingEditTextItemType) {
        this.item = settingEditTextItemType;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable SettingItemEditTextViewModel settingItemEditTextViewModel) {
        // Stored for onTextChanged; a view model set after typing starts takes effect on the next
        // text change.
        this.viewModel = settingItemEditTextViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
}
