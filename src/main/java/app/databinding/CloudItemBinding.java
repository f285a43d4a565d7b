/*
 * Holds the views and bound variables for a layout with one image and three text views. The layout
 * is bound to a cloud music item and a file-info view model. A subclass supplies the setters and
 * refresh, and the public fields let it reach the views and values without further lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.model.ItemMusic;
import app.viewmodel2.FileInfoViewModel;

public abstract class CloudItemBinding extends ViewDataBinding  {

    @Bindable
    public ItemMusic.Cloud cloud;
    @Bindable
    public FileInfoViewModel viewModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final TextView thirdTextView;

    public CloudItemBinding(Object bindingComponent, View root, ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
        // The 2 is the local field count: how many observable fields the subclass may register
        // with ViewDataBinding for change tracking.
        super(bindingComponent, root, 2);
        this.imageView = imageView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    /**
     * refresh has no body here; callers depend on the subclass to decide what it does.
     */
    public abstract void refresh();

    public abstract void setItemMusic(@Nullable ItemMusic.Cloud cloud);

    public abstract void setViewModel(@Nullable FileInfoViewModel viewModel);
}
