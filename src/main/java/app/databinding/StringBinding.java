/*
 * Abstract binding with no view references, only a nullable bindable text string that is set
 * through an abstract setter and read back unchanged by getText.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StringBinding extends ViewDataBinding {

    @Bindable
    public String text;

    public StringBinding(Object _ui, View _root) {
        super(_ui, _root, 0);

    }



    public abstract void setText(@Nullable String text); // setter method

    @Nullable
    public String getText() {
        return text;
    }
}
