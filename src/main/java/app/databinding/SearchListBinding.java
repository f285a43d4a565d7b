/*
 * Holds an index fast-scroll RecyclerView, a swipe-refresh layout, a TextView and an included
 * IntegerTextBinding toolbar. It also holds a bindable query string. The string is passed through
 * setEmptyMessage, which subclasses implement.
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

public abstract class SearchListBinding extends ViewDataBinding {

    /**
     * Bindable string, null until a value is stored.
     */
    @Bindable public String query;


    @NonNull public final IndexFastScrollRecyclerView indexList;
    @NonNull public final TextView emptyText;
    @NonNull public final UntouchableSwipeRefreshLayout refreshLayout;
    @NonNull public final IntegerTextBinding toolbarInclude;


    public SearchListBinding(Object bindingComponent, View view,
                                  IntegerTextBinding toolbarInclude,
                                IndexFastScrollRecyclerView indexList,
                                UntouchableSwipeRefreshLayout refreshLayout,
                                TextView emptyText) {

        // Reserves one observable slot in the base binding.
        super(bindingComponent, view, 1);

        // Stores the included toolbar binding first, then the plain views.
        this.toolbarInclude = toolbarInclude;
        this.indexList = indexList;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;

    }

    public abstract void setEmptyMessage(@Nullable String query);
}
