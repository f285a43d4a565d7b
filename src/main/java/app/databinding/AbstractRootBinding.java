/*
 * Wraps ViewDataBinding with zero observable field slots and keeps the given rootView as a final,
 * non-null field for subclasses and callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractRootBinding extends ViewDataBinding {
    @NonNull
    public final View rootView;

    public AbstractRootBinding(Object _bindingComponent, View _root, View rootView) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }
}
