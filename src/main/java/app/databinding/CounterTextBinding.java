/*
 * Holds two text views bound to a nullable count and a sort-order header view model. A subclass
 * implements the setters, and a getter exposes the current item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.HeaderSortOrderViewModel;

public abstract class CounterTextBinding extends ViewDataBinding  {

    @Bindable
    public Integer count;
    @Bindable
    public HeaderSortOrderViewModel item;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;

    public CounterTextBinding(Object bindingComponent, View root, TextView firstTextView, TextView secondTextView) {
        // One observable field slot is reserved for change tracking in the subclass.
        super(bindingComponent, root, 1);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public abstract void setCount(@Nullable Integer count);

    public abstract void setItem(@Nullable HeaderSortOrderViewModel item);

    /**
     * Returns the item field as it stands, which is null until something assigns it.
     */
    @Nullable
    public HeaderSortOrderViewModel getItem() {
        return item;
    }
}
