/*
 * Holds a toolbar with navigation and action buttons, a title text and a divider, bound to one
 * title header model through an abstract setter. Four observable slots are reserved.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ToolbarBinding extends androidx.databinding.ViewDataBinding {

    public ToolbarBinding(Object _bindingComponent, View _root,
                          android.view.View divider, android.widget.ImageButton navButton, android.widget.ImageButton actionButton,
                          android.widget.TextView title, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, 4);
        this.navButton = navButton;
        this.actionButton = actionButton;
        this.title = title;
        this.toolbar = toolbar;
        // The divider is passed first but assigned last; the order has no effect because every
        // assignment is a plain field write.
        this.divider = divider;
    }

    public abstract void setViewModel(@Nullable app.viewmodel2.TitleHeaderViewModel navigation);

    /**
     * The model is kept in navigation, named after the setter's parameter, and has no getter.
     */
    @Bindable public app.viewmodel2.TitleHeaderViewModel navigation;
    @NonNull
    public final android.widget.ImageButton navButton;

    @NonNull
    public final android.widget.ImageButton actionButton;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final android.view.View divider;
}
