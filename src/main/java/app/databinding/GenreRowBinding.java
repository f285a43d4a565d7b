/*
 * Declares a binding for a layout with no referenced views and a single bindable genre model,
 * whose setter is left to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class GenreRowBinding extends androidx.databinding.ViewDataBinding {

    public GenreRowBinding(Object _bindingComponent, View _root
    ) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setGenre(@Nullable app.viewmodel2.ItemMusicViewModel3 genre);

    /**
     * Public bindable slot; whether setGenre writes it depends on the concrete subclass.
     */
    @Bindable public app.viewmodel2.ItemMusicViewModel3 genre;
}
