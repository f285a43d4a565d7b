/*
 * Holds the views of a collapsing app bar screen: cover and backdrop images, title and subtitle
 * texts, a track RecyclerView and four nested binding objects. It also holds three bindable
 * models: a detail model, a header model and a play button model. Every setter is abstract, so a
 * subclass decides how each model reaches the views, and the two getters only read the public
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class HeaderPlayBinding2 extends androidx.databinding.ViewDataBinding {

    public HeaderPlayBinding2(Object _bindingComponent, View _root,
                              com.google.android.material.appbar.AppBarLayout appBar, app.databinding.BaseItemBinding toolbarBinding,
                              com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar, androidx.coordinatorlayout.widget.CoordinatorLayout coordinator,
                              android.widget.TextView title, android.widget.ImageView cover, android.widget.ImageView backdrop,
                              app.databinding.DetailButtonsBinding info, androidx.recyclerview.widget.RecyclerView tracks,
                              android.widget.TextView subtitle, app.databinding.ToolbarActionBinding actions,
                              app.databinding.ProfileBinding footer) {
        // Twelve local observable field slots are reserved in the base class, for a subclass to
        // register observables by index.
        super(_bindingComponent, _root, 12);
        this.appBar = appBar;
        this.toolbarBinding = toolbarBinding;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.title = title;
        this.cover = cover;
        this.backdrop = backdrop;
        this.info = info;
        this.tracks = tracks;
        this.subtitle = subtitle;
        this.actions = actions;
        this.footer = footer;
    }

    public abstract void setViewModel(@Nullable app.viewmodel2.MyPlaylistDetailViewModel viewModel);

    @Bindable public app.viewmodel2.MyPlaylistDetailViewModel mViewModel;
    /**
     * The header model is kept in the field mTrack, not under its setter's name.
     */
    public abstract void setHeaderViewModel(@Nullable app.viewmodel2.MyPlaylistDetailViewModel4 track);

    /**
     * Read back by getHeaderViewModel.
     */
    @Bindable public app.viewmodel2.MyPlaylistDetailViewModel4 mTrack;
    public abstract void setHeaderPlayButtonViewModel(@Nullable jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel header);

    /**
     * No getter is declared for this model, so callers read the field directly.
     */
    @Bindable public jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel mHeaderPlayButtonViewModel;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;

    @NonNull
    public final app.databinding.BaseItemBinding toolbarBinding;

    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    @NonNull
    public final android.widget.TextView title;

    @NonNull
    public final android.widget.ImageView cover;

    @NonNull
    public final android.widget.ImageView backdrop;

    @NonNull
    public final app.databinding.DetailButtonsBinding info;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tracks;

    @NonNull
    public final android.widget.TextView subtitle;

    @NonNull
    public final app.databinding.ToolbarActionBinding actions;

    @NonNull
    public final app.databinding.ProfileBinding footer;

    @Nullable
    public app.viewmodel2.MyPlaylistDetailViewModel4 getHeaderViewModel() {
        // Returns mTrack, so it reflects setHeaderViewModel only if the subclass stores the value
        // there.
        return mTrack;
    }

    @Nullable
    public app.viewmodel2.MyPlaylistDetailViewModel getViewModel() {
        // Returns null until a detail model has been stored in mViewModel.
        return mViewModel;
    }
}
