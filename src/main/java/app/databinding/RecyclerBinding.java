/*
 * Binds a RecyclerView and an included button bar to a playlist-edit view model. A subclass
 * implements the setter, and the getter returns whatever was last stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.MyPlaylistEditViewModel;

public abstract class RecyclerBinding extends ViewDataBinding  {

    @Bindable
    public MyPlaylistEditViewModel viewModel;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * This is the binding of an included layout, so the bar's own views and variables are reached
     * through it.
     */
    @NonNull
    public final ButtonBarBinding includedView;

    public RecyclerBinding(Object bindingComponent, View root, RecyclerView recyclerView, ButtonBarBinding includedView) {
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.includedView = includedView;
    }

    public abstract void setViewModel(@Nullable MyPlaylistEditViewModel viewModel);

    /**
     * This may return null before a model is assigned.
     */
    @Nullable
    public MyPlaylistEditViewModel getViewModel() {
        return viewModel;
    }
}
