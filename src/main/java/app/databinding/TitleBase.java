package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding with one text view and a bindable mText string; it declares no setter and
 * reserves no observable slots.
 */
public abstract class TitleBase extends ViewDataBinding
{
    @Bindable
    public String mText;
    @NonNull
    public final TextView textView;
    
    public TitleBase(final Object o, final View view, final TextView textView) {
        super(o, view, 0);
        this.textView = textView;
    }
}
