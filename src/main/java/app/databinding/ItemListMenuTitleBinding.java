package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListMenuTitleBinding extends ViewDataBinding
{
    @Bindable
    public Integer mTitleRes;
    
    /**
     * There are no observable slots, so mTitleRes reaches the views only through setTitleRes.
     */
    public ItemListMenuTitleBinding(final Object o, final View view) {
        super(o, view, 0);
    }
    
    public abstract void setTitleRes(@Nullable final Integer p0);

    @Nullable
    public java.lang.Integer getTitleRes() {
        return mTitleRes;
    }
}
