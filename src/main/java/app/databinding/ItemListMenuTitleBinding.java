package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListMenuTitleBinding extends ViewDataBinding
{
    @Bindable
    public Integer count;
    
    /**
     * There are no observable slots, so count reaches the views only through setCount.
     */
    public ItemListMenuTitleBinding(final Object o, final View view) {
        super(o, view, 0);
    }
    
    public abstract void setCount(@Nullable final Integer p0);
}
