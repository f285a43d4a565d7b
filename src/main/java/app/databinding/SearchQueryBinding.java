/*
 * Abstract binding for a search screen. It holds an included IntegerTextBinding toolbar, an index
 * fast-scroll RecyclerView, an UntouchableSwipeRefreshLayout and an empty-state TextView, and its
 * one bindable value is the query string.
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

public abstract class SearchQueryBinding extends ViewDataBinding {


    //**********************************************************************************************
    //
    //     FIELDS
    //
    //**********************************************************************************************

    @NonNull
    public final IntegerTextBinding toolbar;
    @NonNull
    public final IndexFastScrollRecyclerView list;
    @NonNull
    public final UntouchableSwipeRefreshLayout swipeRefresh;
    @NonNull
    public final TextView emptyText;

    /**
     * The only bindable field. setEmptyMessage takes a parameter of the same name and type.
     */
    @Bindable
    public String query;

    //**********************************************************************************************
    //
    //     METHODS
    //
    //**********************************************************************************************

    /**
     * constructor
     */
    public SearchQueryBinding(Object bindingComponent, View root, IntegerTextBinding toolbar, IndexFastScrollRecyclerView list, UntouchableSwipeRefreshLayout swipeRefresh, TextView emptyText) {
        // One observable local-field slot is reserved for the subclass.
        super(bindingComponent, root, 1);
        this.toolbar = toolbar;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.emptyText = emptyText;
    }

    /**
     * The annotation permits a null query, so the subclass must handle the unset case.
     */
    public abstract void setEmptyMessage(@Nullable String query);
}
