/*
 * Base binding whose layout exposes no child views, only a bindable PlaylistDetailViewModel2 that
 * a subclass receives through setViewModel. The zero passed to super reserves no observable slots.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.PlaylistDetailViewModel2;

public abstract class ModelBinding extends ViewDataBinding {

    @Bindable
    public PlaylistDetailViewModel2 model;

    public ModelBinding(final Object _bindingComponent, final View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setViewModel(@Nullable final PlaylistDetailViewModel2 model);
}
