/*
 * Holds the views of a downloaded-video row and its bindable view model for the data-binding
 * runtime, while a subclass implements setViewModel and the binding. The constructor stores the
 * given views unchanged and reserves two observable slots in ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ItemVideoViewModel;

/**
 * The views of header_download_video and its view model variable; DownloadItemBinding2 binds them.
 */
public abstract class DownloadItemBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final TextView downloadButton;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final TextView statusView;
    /**
     * Nothing in this class assigns this field, so it stays null until a subclass's setViewModel
     * or other code sets it.
     */
    @Bindable
    public ItemVideoViewModel viewModel;

    public DownloadItemBindingBase(Object bindingComponent, View root, ImageView icon, TextView deleteButton,
            TextView downloadButton, TextView sizeView, TextView statusView) {
        // Two observed LiveData slots.
        super(bindingComponent, root, 2);
        // The caller finds these views in root beforehand; the constructor stores them without
        // checks.
        this.icon = icon;
        this.deleteButton = deleteButton;
        this.downloadButton = downloadButton;
        this.sizeView = sizeView;
        this.statusView = statusView;
    }

    public abstract void setViewModel(@Nullable ItemVideoViewModel viewModel);
}
