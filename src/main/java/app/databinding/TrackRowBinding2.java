/*
 * Declares a binding with no referenced views, one bindable action model and one observable slot;
 * the setter is abstract, so the subclass decides how the model is applied.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class TrackRowBinding2 extends androidx.databinding.ViewDataBinding {

    public TrackRowBinding2(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 1);
    }

    public abstract void setTrack(@Nullable app.viewmodel2.ActionViewModel2 track);

    @Bindable public app.viewmodel2.ActionViewModel2 track;
}
