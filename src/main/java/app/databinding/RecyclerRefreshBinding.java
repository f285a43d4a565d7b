/*
 * Base binding for a list screen with a RecyclerView inside a SwipeRefreshLayout and an included
 * ButtonBarBinding as its empty bar. It declares no bindable variables, and one observable slot is
 * reserved for the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final ButtonBarBinding emptyBar;

    public RecyclerRefreshBinding(final Object _bindingComponent, final View _root, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout, final ButtonBarBinding emptyBar) {
        super(_bindingComponent, _root, 1);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyBar = emptyBar;
    }
}
