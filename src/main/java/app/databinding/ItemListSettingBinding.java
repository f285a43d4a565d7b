/*
 * Abstract binding for one settings row; subclasses implement a setter for each of the four
 * bindable fields, and the constructor stores only the two text views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel;
import app.viewmodel2.SettingItemHandler;

/**
 * Holds title and summary views plus a bindable title resource, view model, summary field and item
 * handler.
 */
public abstract class ItemListSettingBinding extends ViewDataBinding {
    @Bindable
    public Integer titleRes;
    @Bindable
    public SettingItemViewModel viewModel;
    /**
     * An ObservableField, whose value can change after the field itself is set.
     */
    @Bindable
    public ObservableField<String> summary;
    @Bindable
    public SettingItemHandler listener;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView summaryView;

    public abstract void setTitleRes(@Nullable Integer num);

    public abstract void setViewModel(@Nullable SettingItemViewModel settingItemViewModel);

    public abstract void setSummary(@Nullable ObservableField<String> observableField);

    public abstract void setListener(@Nullable SettingItemHandler settingItemHandler);

    /**
     * Here root comes first and bindingComponent last, and valueView is stored as summaryView.
     */
    public ItemListSettingBinding(View root, TextView titleView, TextView valueView, Object bindingComponent) {
        // One local field is reserved for an observable that a subclass tracks.
        super(bindingComponent, root, 1);
        this.titleView = titleView;
        this.summaryView = valueView;
    }
}
