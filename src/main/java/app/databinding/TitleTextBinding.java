/*
 * Binds a single text view to a nullable title string through a setter that a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding extends ViewDataBinding  {

    @Bindable
    public String title;
    @NonNull
    public final TextView textView;

    public TitleTextBinding(Object bindingComponent, View root, TextView textView) {
        // No observable fields are reserved, because a plain String cannot notify this binding of
        // changes.
        super(bindingComponent, root, 0);
        this.textView = textView;
    }

    public abstract void setTitle(@Nullable String title);
}
