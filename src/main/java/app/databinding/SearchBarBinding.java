/*
 * Abstract binding for a search bar with one text input and a bindable SearchBarViewModel set
 * through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;

public abstract class SearchBarBinding extends ViewDataBinding {
    @Bindable
    public SearchBarViewModel searchBarViewModel;
    @NonNull
    public final EditText searchInput;

    public abstract void setViewModel(@Nullable SearchBarViewModel searchBarViewModel);

    public SearchBarBinding(Object bindingComponent, View root, EditText searchInput) {
        // One local field is reserved for an observable that a subclass tracks.
        super(bindingComponent, root, 1);
        this.searchInput = searchInput;
    }
}
