/*
 * Declares the abstract binding for a playlist or album detail screen: an app bar with a
 * collapsing toolbar inside a coordinator layout, a recycler list, and three included layouts
 * (header, content and toolbar) that have their own bindings. Three bindable variables, an album
 * detail view model, an action view model and a header play-button view model, are set through
 * abstract setters a subclass implements.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel2.ActionViewModel2;
import app.viewmodel2.AlbumDetailViewModel3;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public abstract class PlaylistDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ItemHeaderBinding header;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TrackRowBinding2 content;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final ToolbarBinding toolbar;
    @Bindable
    public AlbumDetailViewModel3 mDetail;
    @Bindable
    public ActionViewModel2 mItem;
    @Bindable
    public HeaderPlayButtonViewModel mViewModel;

    public abstract void setDetail(@Nullable AlbumDetailViewModel3 detail);

    public abstract void setHeaderActionPlaylistViewModel(@Nullable ActionViewModel2 item);

    public abstract void setViewModel(@Nullable HeaderPlayButtonViewModel viewModel);

    public PlaylistDetailBinding(Object bindingComponent, View root, AppBarLayout appBar, ItemHeaderBinding header, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, TrackRowBinding2 content, RecyclerView list, ToolbarBinding toolbar) {
        // The base binding is told that this screen observes three local fields.
        super(bindingComponent, root, 3);
        this.appBar = appBar;
        this.header = header;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.content = content;
        this.list = list;
        this.toolbar = toolbar;
    }

    @Nullable
    public AlbumDetailViewModel3 getDetail() {
        return mDetail;
    }

    @Nullable
    public HeaderPlayButtonViewModel getViewModel() {
        return mViewModel;
    }
}
