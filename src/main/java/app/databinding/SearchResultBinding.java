/*
 * Abstract binding for a search result screen. It holds a result RecyclerView, a
 * SwipeRefreshLayout, a count TextView and an included ProgressOverlayBindingBase stored as
 * emptyState. Two bindable models drive it, a SearchResultViewModel and a
 * SearchResultContentsViewModel, and each has its own abstract setter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel;

public abstract class SearchResultBinding extends ViewDataBinding {


    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    /**
     * views
     * */
    @NonNull
    public final RecyclerView resultList;
    /**
     * Named emptyState but typed as the progress overlay binding, so it gives access to that
     * included layout's own views.
     */
    @NonNull
    public final ProgressOverlayBindingBase emptyState;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView countText;

    @Bindable
    public SearchResultViewModel viewModel;
    /**
     * It has a separate setter from viewModel, so the contents model can be set or replaced
     * independently of the screen model.
     */
    @Bindable
    public SearchResultContentsViewModel contentsViewModel;


    //**********************************************************************************************
    //
    //     FUNCTIONS
    //
    //**********************************************************************************************
    /**
     * constructor
     * */
    public SearchResultBinding(Object bindingComponent,
                               View root,
                               RecyclerView resultList, //            RECYCLER VIEW
                               ProgressOverlayBindingBase emptyState, //     PROGRESS OVERLAY
                               SwipeRefreshLayout swipeRefresh, //    SWIPE REFRESH LAYOUT
                               TextView countText //    TEXT VIEW
                               ) {
        // Three observable local-field slots are reserved for the subclass.
        super(bindingComponent, root, 3);
        this.resultList = resultList;
        this.emptyState = emptyState;
        this.swipeRefresh = swipeRefresh;
        this.countText = countText;
    }

    public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);
    /**
     * The annotation permits null, so a subclass must handle a missing contents model.
     */
    public abstract void setContentsViewModel(@Nullable SearchResultContentsViewModel contentsViewModel);
}
