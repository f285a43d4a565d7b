/*
 * Wraps a layout whose only referenced view is its ConstraintLayout root; the 0 passed to the base
 * constructor reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {

    @NonNull public final ConstraintLayout rootLayout;


    public ContainerBinding(Object bindingComponent, View view,
                                  ConstraintLayout rootLayout) {

        super(bindingComponent, view, 0);

        this.rootLayout = rootLayout;

    }
}
