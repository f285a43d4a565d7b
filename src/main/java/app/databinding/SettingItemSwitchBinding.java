/*
 * Base binding for a settings row with a SwitchCompat and a label. It carries a
 * SettingItemSwitchViewModel, a row position, a SettingSwitchItemType and an observable checked
 * state. A concrete subclass applies these through the four setters, while three getters return
 * the stored fields directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.SettingSwitchItemType;
import jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel;

public abstract class SettingItemSwitchBinding extends ViewDataBinding {

    @NonNull
    public final SwitchCompat switchView;

    @NonNull
    public final TextView labelView;

    @Bindable
    public SettingItemSwitchViewModel mViewModel;

    @Bindable
    public Integer mPosition;

    @Bindable
    public SettingSwitchItemType mItem;

    /**
     * An ObservableField instead of a plain Boolean, so its holder can change the checked value in
     * place without calling setChecked again.
     */
    @Bindable
    public ObservableField<Boolean> mChecked;

    public SettingItemSwitchBinding(final Object _bindingComponent, final View _root, final SwitchCompat switchView, final TextView labelView) {
        // Reserves one observable slot for the subclass.
        super(_bindingComponent, _root, 1);
        this.switchView = switchView;
        this.labelView = labelView;
    }

    public abstract void setChecked(@Nullable final ObservableField<Boolean> checked);

    public abstract void setItem(@Nullable final SettingSwitchItemType item);

    /**
     * Takes a boxed Integer, so the position may be null.
     */
    public abstract void setPosition(@Nullable final Integer position);

    public abstract void setViewModel(@Nullable final SettingItemSwitchViewModel viewModel);

    @Nullable
    public SettingSwitchItemType getItem() {
        return mItem;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public SettingItemSwitchViewModel getViewModel() {
        return mViewModel;
    }
}
