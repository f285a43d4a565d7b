/*
 * Base for bindings with no view references and no observable slots; every subclass must implement
 * refresh.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainLayoutBinding extends ViewDataBinding {


    public PlainLayoutBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

    public abstract void refresh();
}
