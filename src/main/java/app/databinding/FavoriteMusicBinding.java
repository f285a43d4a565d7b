/*
 * Declares, for the data-binding runtime, the views of a favourite-music screen: an included sort
 * header binding, a fast-scroll song list, a pull-to-refresh layout and an empty-state text. It
 * also declares two bindable variables, a title and a play-button view model. A subclass
 * implements the setters and the binding. The constructor stores the views as given and reserves
 * one observable slot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.view.IndexFastScrollRecyclerView;
import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

/**
 * The views of fragment_favorite_music and its title and play-button variables;
 * FragmentFavoriteMusicBinding binds them.
 */
public abstract class FavoriteMusicBinding extends ViewDataBinding {
    /**
     * This is a nested binding for the included header, not a plain view, so it has its own
     * variables and lifecycle.
     */
    @NonNull
    public final HeaderSummaryWithDownloadAndSortButtonBinding headerSortOrder;
    @NonNull
    public final IndexFastScrollRecyclerView musicListRecycler;
    @NonNull
    public final UntouchableSwipeRefreshLayout swipeToRefresh;
    @NonNull
    public final TextView emptyText;
    /**
     * Nothing in this class writes it; the abstract setter that receives it is setEmptyMessage,
     * whose parameter is named title.
     */
    @Bindable
    public String title;
    @Bindable
    public HeaderPlayButtonViewModel viewModel;

    /**
     * The views and the included binding come from the caller; the single slot passed to super is
     * the only observable this base reserves.
     */
    public FavoriteMusicBinding(Object bindingComponent, View root,
            HeaderSummaryWithDownloadAndSortButtonBinding headerSortOrder,
            IndexFastScrollRecyclerView musicListRecycler, UntouchableSwipeRefreshLayout swipeToRefresh,
            TextView emptyText) {
        // One observed field: the included summary header.
        super(bindingComponent, root, 1);
        this.headerSortOrder = headerSortOrder;
        this.musicListRecycler = musicListRecycler;
        this.swipeToRefresh = swipeToRefresh;
        this.emptyText = emptyText;
    }

    public abstract void setEmptyMessage(@Nullable String title);

    public abstract void setViewModel(@Nullable HeaderPlayButtonViewModel viewModel);
}
