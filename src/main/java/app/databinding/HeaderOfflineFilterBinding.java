/*
 * Base binding for a header row with a title text and a count text. It carries a
 * HeaderOfflineFilterViewModel and a count that a subclass applies through setViewModel and
 * setCount.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.HeaderOfflineFilterViewModel;

public abstract class HeaderOfflineFilterBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView countView;

    @Bindable
    public HeaderOfflineFilterViewModel viewModel;

    /**
     * A boxed Integer, so the count can be null when none has been set, matching the nullable
     * setCount.
     */
    @Bindable
    public Integer count;

    public HeaderOfflineFilterBinding(final Object _bindingComponent, final View _root, final TextView titleView, final TextView countView) {
        super(_bindingComponent, _root, 1);
        this.titleView = titleView;
        this.countView = countView;
    }

    public abstract void setCount(@Nullable final Integer count);

    public abstract void setViewModel(@Nullable final HeaderOfflineFilterViewModel viewModel);
}
