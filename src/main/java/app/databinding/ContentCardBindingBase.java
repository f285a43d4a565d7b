/*
 * Declares the abstract binding for a content card: a title view, a value view and three bindable
 * variables that concrete subclasses set through the abstract setters and bind into those views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistTypeViewModel;

public abstract class ContentCardBindingBase extends ViewDataBinding
{
    @Bindable
    public Boolean flag;
    @Bindable
    public String title;
    @Bindable
    public PlaylistTypeViewModel retryViewModel;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView valueText;
    
    public ContentCardBindingBase(final Object o, final View view, final TextView titleText, final TextView valueText) {
        // Zero observable slots, so the views change only through the setters.
        super(o, view, 0);
        this.titleText = titleText;
        this.valueText = valueText;
    }
    
    public abstract void setIsMore(@Nullable final Boolean p0);
    
    public abstract void setLabel(@Nullable final String p0);
    
    public abstract void setViewModel(@Nullable final PlaylistTypeViewModel p0);
}
