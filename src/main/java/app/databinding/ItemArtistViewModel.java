package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemMusicViewModel;

/**
 * Base binding of the "play next / add" header row (header_next_play_add): it holds the music item
 * view model whose root click PlayerNavBinding reports. No field is observed.
 */
public abstract class ItemArtistViewModel extends ViewDataBinding {
    @Bindable
    public ItemMusicViewModel mModel;

    public ItemArtistViewModel(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public abstract void setModel(@Nullable ItemMusicViewModel model);

    @Nullable
    public ItemMusicViewModel getModel() {
        return mModel;
    }
}
