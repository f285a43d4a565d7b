/*
 * Wraps an existing ConstraintLayout as a ViewBinding that holds no child views; getRoot returns
 * that same layout instance.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class RootLayoutBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public RootLayoutBinding2(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
