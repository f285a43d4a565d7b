/*
 * Holds every view reference for a home screen and binds them all to a single home view model. The
 * layout has ten constraint-layout sections, sixteen recycler views, three buttons, a spacer, a
 * swipe-refresh container and the binding of an included player layout. The constructor takes each
 * view already resolved from the root and stores it in a final field, so the set of views is fixed
 * for the life of the binding. A subclass implements setViewModel and is expected to drive what
 * each section shows from the model.
 */
package app.databinding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.viewmodel2.HomeViewModel;

public abstract class MainScreenBinding extends ViewDataBinding  {

    /**
     * The only bound variable; once the subclass applies it, every section, list and button reads
     * its state from this one model.
     */
    @Bindable
    public HomeViewModel viewModel;
    /**
     * The root container; the other constraint layouts are separate sections whose visibility and
     * content the binding can control on their own.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout playerLayout;
    @NonNull
    public final ConstraintLayout listLayout;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ConstraintLayout loadingLayout;
    @NonNull
    public final ConstraintLayout errorLayout;
    @NonNull
    public final ConstraintLayout footerLayout;
    /**
     * retryButton, moreButton and reloadButton are three distinct button fields, so a click
     * handler must be attached to each one separately.
     */
    @NonNull
    public final AppCompatButton retryButton;
    /**
     * This is the binding of an included player layout, so the player's views and view model are
     * set through this object and not through fields here.
     */
    @NonNull
    public final PlayerViewModelBinding playerInclude;
    /**
     * Each of the sixteen RecyclerView fields that follow needs its own adapter and layout
     * manager; the binding only holds the references.
     */
    @NonNull
    public final RecyclerView albumsList;
    @NonNull
    public final RecyclerView artistsList;
    @NonNull
    public final RecyclerView songsList;
    @NonNull
    public final RecyclerView playlistsList;
    @NonNull
    public final RecyclerView genresList;
    @NonNull
    public final RecyclerView videosList;
    @NonNull
    public final RecyclerView recentList;
    @NonNull
    public final RecyclerView topList;
    @NonNull
    public final RecyclerView newList;
    @NonNull
    public final RecyclerView chartList;
    @NonNull
    public final RecyclerView rankingList;
    @NonNull
    public final RecyclerView otherList;
    @NonNull
    public final RecyclerView bannerList;
    @NonNull
    public final RecyclerView suggestList;
    @NonNull
    public final RecyclerView historyList;
    @NonNull
    public final RecyclerView downloadList;
    /**
     * A Space widget takes up layout room but draws nothing, so it only affects the positions of
     * its neighbours.
     */
    @NonNull
    public final Space spacer;
    @NonNull
    public final AppCompatButton moreButton;
    /**
     * The SwipeRefreshLayout supplies the pull-to-refresh gesture and spinner, and it wraps the
     * scrolling content.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final AppCompatButton reloadButton;

    /**
     * The arguments must come in the same order as the fields, because each one is assigned to the
     * field of the same name with no checks; none may be null, as the NonNull fields require.
     */
    public MainScreenBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ConstraintLayout playerLayout, ConstraintLayout listLayout, ConstraintLayout emptyLayout, ConstraintLayout searchLayout, ConstraintLayout loadingLayout, ConstraintLayout errorLayout, ConstraintLayout footerLayout, AppCompatButton retryButton, PlayerViewModelBinding playerInclude, RecyclerView albumsList, RecyclerView artistsList, RecyclerView songsList, RecyclerView playlistsList, RecyclerView genresList, RecyclerView videosList, RecyclerView recentList, RecyclerView topList, RecyclerView newList, RecyclerView chartList, RecyclerView rankingList, RecyclerView otherList, RecyclerView bannerList, RecyclerView suggestList, RecyclerView historyList, RecyclerView downloadList, Space spacer, AppCompatButton moreButton, SwipeRefreshLayout refreshLayout, AppCompatButton reloadButton) {
        // Twenty observable field slots are reserved, so the subclass may register up to twenty
        // observable values from the view model for rebinding.
        super(bindingComponent, root, 20);
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.playerLayout = playerLayout;
        this.listLayout = listLayout;
        this.emptyLayout = emptyLayout;
        this.searchLayout = searchLayout;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.footerLayout = footerLayout;
        this.retryButton = retryButton;
        this.playerInclude = playerInclude;
        this.albumsList = albumsList;
        this.artistsList = artistsList;
        this.songsList = songsList;
        this.playlistsList = playlistsList;
        this.genresList = genresList;
        this.videosList = videosList;
        this.recentList = recentList;
        this.topList = topList;
        this.newList = newList;
        this.chartList = chartList;
        this.rankingList = rankingList;
        this.otherList = otherList;
        this.bannerList = bannerList;
        this.suggestList = suggestList;
        this.historyList = historyList;
        this.downloadList = downloadList;
        this.spacer = spacer;
        this.moreButton = moreButton;
        this.refreshLayout = refreshLayout;
        this.reloadButton = reloadButton;
    }

    public abstract void setViewModel(@Nullable HomeViewModel viewModel);
}
