/*
 * Base binding with no child views that carries a bindable ProfileViewModel. setViewModel is left
 * to a subclass, getViewModel returns the value field, and no observable slots are reserved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ProfileViewModel;

public abstract class ValueBinding extends ViewDataBinding {

    @Bindable
    public ProfileViewModel value;

    public ValueBinding(final Object _bindingComponent, final View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setViewModel(@Nullable final ProfileViewModel value);

    @Nullable
    public ProfileViewModel getViewModel() {
        return value;
    }
}
