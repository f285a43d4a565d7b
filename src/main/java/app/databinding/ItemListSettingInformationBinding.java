/*
 * Declares the abstract binding for an information row in a settings list. It holds one title view
 * and three bindable variables: an observable title string, a view model and a handler. Subclasses
 * set these through the abstract setters, and the getters return the stored view model and
 * handler, null until they are set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.SettingItemHandler;
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel;

public abstract class ItemListSettingInformationBinding extends ViewDataBinding
{
    @Bindable
    public ObservableField<String> mTitle;
    @Bindable
    public SettingItemViewModel mViewModel;
    @Bindable
    public SettingItemHandler mHandler;
    @NonNull
    public final TextView titleView;
    
    public ItemListSettingInformationBinding(final Object o, final View view, final TextView valueText) {
        // One local observable slot is reserved for the subclass to track a change source.
        super(o, view, 1);
        this.titleView = valueText;
    }
    
    /**
     * Takes the same ObservableField type that mTitle holds.
     */
    public abstract void setCurrentText(@Nullable final ObservableField<String> p0);
    
    public abstract void setItemType(@Nullable final SettingItemHandler p0);
    
    public abstract void setViewModel(@Nullable final SettingItemViewModel p0);

    @Nullable
    public SettingItemViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public SettingItemHandler getItemType() {
        // The item-type getter returns the handler field.
        return mHandler;
    }
}
