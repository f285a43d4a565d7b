package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.AlbumListViewModel;

/**
 * The views of fragment_album_list (the album list, its swipe refresh and the included
 * toolbar_default) and its view model variable; FragmentAlbumListBinding binds them.
 */
public abstract class FragmentAlbumListBindingBase extends ViewDataBinding {
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final ToolbarDefaultBinding toolbar;
    @Bindable
    public AlbumListViewModel mViewModel;

    public FragmentAlbumListBindingBase(Object bindingComponent, View root, RecyclerView list,
            SwipeRefreshLayout swipeRefresh, ToolbarDefaultBinding toolbar) {
        // One observed slot: the included toolbar.
        super(bindingComponent, root, 1);
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(@Nullable AlbumListViewModel viewModel);

    @Nullable
    public AlbumListViewModel getViewModel() {
        return mViewModel;
    }
}
