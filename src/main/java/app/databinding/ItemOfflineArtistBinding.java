/*
 * Abstract binding for an offline artist row with a single text view. Subclasses implement the
 * artist-name and view-model setters, and getViewModel reads the artistViewModel field.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.ItemOfflineArtistViewModel;

public abstract class ItemOfflineArtistBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView textView;

    public ItemOfflineArtistBinding(Object _bindingComponent, View _root
        , TextView textView) {
        // Zero local observable fields are tracked by this base.
        super(_bindingComponent, _root, 0);
        this.textView = textView;
    }

    // variables
    public abstract void setArtistName(@Nullable String Name);

    public abstract void setViewModel(@Nullable ItemOfflineArtistViewModel ViewModel);

    // variable values
    @Bindable
    public String name;
    @Bindable
    public ItemOfflineArtistViewModel artistViewModel;

    /**
     * Returns artistViewModel, which stays null until a subclass assigns it.
     */
    @Nullable
    public ItemOfflineArtistViewModel getViewModel() {
        return artistViewModel;
    }
}
