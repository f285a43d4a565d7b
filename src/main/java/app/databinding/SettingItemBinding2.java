/*
 * Binds a single label text to three bindable values: a title resource number, a setting model and
 * an item handler. Each has an abstract setter and a getter that reads the matching public field,
 * and no observable slots are reserved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class SettingItemBinding2 extends androidx.databinding.ViewDataBinding {

    public SettingItemBinding2(Object _bindingComponent, View _root,
                               android.widget.TextView label) {
        super(_bindingComponent, _root, 0);
        this.label = label;
    }

    public abstract void setTitleRes(@Nullable java.lang.Integer value);

    /**
     * Backs setTitleRes and getTitleRes under the name mValue.
     */
    @Bindable public java.lang.Integer mValue;
    public abstract void setViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel viewModel);

    @Bindable public jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel mViewModel;
    public abstract void setItemType(@Nullable app.viewmodel2.SettingItemHandler item);

    /**
     * Backs setItemType and getItemType under the name mItem.
     */
    @Bindable public app.viewmodel2.SettingItemHandler mItem;
    @NonNull
    public final android.widget.TextView label;

    @Nullable
    public app.viewmodel2.SettingItemHandler getItemType() {
        return mItem;
    }

    @Nullable
    public java.lang.Integer getTitleRes() {
        // The value is a boxed Integer, so null means no title has been stored.
        return mValue;
    }

    @Nullable
    public jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel getViewModel() {
        return mViewModel;
    }
}
