/*
 * Holds the views of a downloaded-music row and its bindable view model for the data-binding
 * runtime; a subclass implements setViewModel and the binding itself. The constructor keeps the
 * views it is given unchanged and reserves three observable slots in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemMusicViewModel2;
import callback.ClickCallback;

/**
 * The views of header_download_music and its view model variable; DownloadItemBinding binds them.
 */
public abstract class DownloadItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView cachedIcon;
    @NonNull
    public final TextView downloadIcon;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView sizeText;
    @NonNull
    public final TextView statusText;
    /**
     * Public and not final, and nothing in this class writes it; a subclass's setViewModel is
     * where it can be set.
     */
    @Bindable
    public ItemMusicViewModel2 viewModel;
    /**
     * It has no setter here and no assignment in this class, so it stays null unless other code
     * sets it.
     */
    @Nullable
    public ClickCallback mClickHandler;

    public DownloadItemBaseBinding(Object bindingComponent, View root, ImageView icon, TextView cachedIcon,
            TextView downloadIcon, TextView durationText, TextView sizeText, TextView statusText) {
        // Three observed LiveData slots.
        super(bindingComponent, root, 3);
        // The views must already be found in root; they are stored without checks.
        this.icon = icon;
        this.cachedIcon = cachedIcon;
        this.downloadIcon = downloadIcon;
        this.durationText = durationText;
        this.sizeText = sizeText;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable ItemMusicViewModel2 viewModel);
}
