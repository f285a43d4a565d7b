/*
 * Declares a binding that only exposes the overlay's ConstraintLayout container and has no
 * bindable values.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressOverlayBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout container;

    public ProgressOverlayBindingBase(Object _bindingComponent, View _root, ConstraintLayout container) {
        // No observable local fields are reserved.
        super(_bindingComponent, _root, 0);
        this.container = container;
    }
}
