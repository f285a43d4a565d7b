/*
 * Abstract binding for one text view whose nullable text string a subclass applies through
 * setText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @Bindable
    public String text;

    public SingleTextBinding(Object _ui, View _root, TextView textView) {
        super(_ui, _root, 0);

        this.textView = textView;
    }



    public abstract void setText(@Nullable String text); // setter method
}
