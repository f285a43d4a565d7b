package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class MusicCountBindingBase extends ViewDataBinding
{
    @Bindable
    public Boolean musicMode;
    @Bindable
    public Integer count;
    @NonNull
    public final TextView countText;
    
    /**
     * There are no observable slots. musicMode and count are boxed and stay null until their
     * setters run.
     */
    public MusicCountBindingBase(final Object o, final View view, final TextView countText) {
        super(o, view, 0);
        this.countText = countText;
    }
    
    public abstract void setIsMusic(@Nullable final Boolean p0);
    
    public abstract void setCount(@Nullable final Integer p0);
}
