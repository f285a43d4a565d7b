/*
 * Holds the views of a layout that pairs a Compose host view with a nested playback controls
 * binding, and reserves one observable local field slot in the base class.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ComposeHostBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        // DEFAULT_VALUE is a blank final, so this static initializer sets it exactly once, when
        // the class loads.
        DEFAULT_VALUE = 0;
    }

    public ComposeHostBinding2(Object _bindingComponent, View _root,
                               androidx.compose.ui.platform.ComposeView composeView, app.databinding.PlaybackControlsBinding header) {
        super(_bindingComponent, _root, 1);
        this.composeView = composeView;
        this.header = header;
    }

    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    @NonNull
    public final app.databinding.PlaybackControlsBinding header;
}
