/*
 * Abstract binding for a single text view driven by a nullable Integer count, which a subclass
 * applies through setCount.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IntegerTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * Boxed Integer so that null can be passed, and the subclass decides how null is shown.
     */
    @Bindable
    public Integer count;

    public IntegerTextBinding(Object _ui, View _root, TextView textView) {
        super(_ui, _root, 0);

        this.textView = textView;
    }



    public abstract void setCount(@Nullable Integer count); // setter method
}
