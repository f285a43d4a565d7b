/*
 * Base binding for two text views that carries a bindable LyricsViewModel. A subclass applies the
 * model through setModel, and getModel reads the mModel field back.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.LyricsViewModel;

public abstract class TwoTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * A public field, so code can read it directly as well as through getModel.
     */
    @Bindable
    public LyricsViewModel mModel;

    public TwoTextBinding(final Object _bindingComponent, final View _root, final TextView firstText, final TextView secondText) {
        // Reserves two observable slots for the subclass.
        super(_bindingComponent, _root, 2);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setModel(@Nullable final LyricsViewModel model);

    @Nullable
    public LyricsViewModel getModel() {
        return mModel;
    }
}
