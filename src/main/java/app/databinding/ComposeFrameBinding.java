/*
 * Holds a ComposeView and the FrameLayout around it for a layout with no bindable variables. The
 * zero passed to super reserves no observable slots, so nothing here is watched for changes.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeFrameBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout frameContainer;

    public ComposeFrameBinding(final Object _bindingComponent, final View _root, final ComposeView composeView, final FrameLayout frameContainer) {
        super(_bindingComponent, _root, 0);
        this.composeView = composeView;
        this.frameContainer = frameContainer;
    }
}
