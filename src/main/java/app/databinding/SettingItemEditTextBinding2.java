/*
 * Binds a settings row with an edit field and a button, keeping the field in two-way sync with an
 * ObservableField of String. Text flows in when the observable changes: onFieldChange marks bit
 * 0x1 and executeBindings writes the value into the field. Typed text flows out through
 * textChangeListener into the same observable. The button calls onClickButton on the setting item,
 * passing the view model. Bits are 0x1 observable text, 0x2 setting item, 0x4 view model and 0x8
 * full bind.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewBindings;
import app.viewmodel2.SettingEditTextWithButtonItemType;
import callback.ClickCallback;
import jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel;

public final class SettingItemEditTextBinding2 extends SettingItemEditTextBinding implements ClickCallback.ClickHandler {
    public long dirtyFlags;
    @Nullable
    public final ClickCallback clickCallback;
    // Writes the edited text back into the observable field
    public InverseBindingListener textChangeListener;

    public SettingItemEditTextBinding2(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SettingItemEditTextBinding2(final View root, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[2], (EditText) bindings[1]);
        // Reads the field's current text as a string and hands it to whichever observable is set
        // at the time of the edit; with none set, the edit stays only in the view.
        this.textChangeListener = new InverseBindingListener() {
            @Override
            public void onChange() {
                final String value = TextViewBindingAdapter.getTextString(SettingItemEditTextBinding2.this.inputField);
                final ObservableField<String> vm = SettingItemEditTextBinding2.this.observableText;
                if (vm != null) {
                    vm.set(value);
                }
            }
        };
        this.dirtyFlags = -1L;
        this.saveButton.setTag(null);
        this.inputField.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.clickCallback = new ClickCallback(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only the full bit is kept; masks 0x8 and 0x9 in executeBindings both include it.
            this.dirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Ids 8, 39 and 57 are accepted; any other id returns false.
        if (8 == variableId) {
            this.setObservableText((ObservableField<String>)variable);
        }
        else if (39 == variableId) {
            this.setSettingItem((SettingEditTextWithButtonItemType)variable);
        }
        else {
            if (57 != variableId) {
                variableSet = false;
                return variableSet;
            }
            this.setViewModel((SettingItemEditTextViewModel)variable);
        }
        return variableSet;
    }

    @Override
    public final void setObservableText(@Nullable final ObservableField<String> ObservableText) {
        // Registration slot 0 moves the observer from the previous observable to this one, so
        // later changes to it reach onFieldChange.
        this.updateRegistration(0, ObservableText);
        this.observableText = ObservableText;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setSettingItem(@Nullable final SettingEditTextWithButtonItemType SettingItem) {
        // The setting item and view model reach no view; onClick reads them when pressed, so their
        // bits only trigger a rebind pass.
        this.settingItem = SettingItem;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable final SettingItemEditTextViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the observable registered in setObservableText; the helper ORs bit 0x1
                // for field id 0 and reports any other field id as no change.
                return this.getObservableText((ObservableField<String>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean getObservableText(final ObservableField<String> objSettingItemObservableText, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        String observableTextGet = null;
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ObservableField<String> observableText = this.observableText;
        // Mask 0x9 is observable or full bind; a null observable leaves the text null, which
        // clears the field.
        if ((dirtyFlags & 0x9L) != 0x0L && observableText != null) {
            observableTextGet = observableText.get();
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            ViewBindings.setOnClick(this.saveButton, this.clickCallback);
            // The watcher is attached only on the full pass and calls textChangeListener after
            // each edit, which pushes the text into the observable; that change marks 0x1, so the
            // next pass writes the same text back.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, this.textChangeListener);
        }
        if ((dirtyFlags & 0x9L) != 0x0L) {
            TextViewBindingAdapter.setText(this.inputField, observableTextGet);
        }
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        final SettingEditTextWithButtonItemType settingItem = this.settingItem;
        final SettingItemEditTextViewModel viewModel = this.viewModel;
        final boolean settingItemNotNull = settingItem != null;
        if (settingItemNotNull) {
            // The view model is passed as last set and may be null; with no setting item the click
            // does nothing.
            settingItem.onClickButton(viewModel);
        }
    }

    @Nullable
    public SettingItemEditTextViewModel getViewModel() {
        return viewModel;
    }
}
