/*
 * Wraps a single ConstraintLayout as a ViewBinding, with no bound variables and no rebinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding implements ViewBinding  {

    @NonNull
    public final ConstraintLayout rootView;

    public RootLayoutBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The view is returned as its View supertype, which is what the ViewBinding interface
        // requires.
        return this.rootView;
    }
}
