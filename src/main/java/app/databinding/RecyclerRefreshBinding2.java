/*
 * Abstract binding for a refreshable list: a RecyclerView, a SwipeRefreshLayout and a nested
 * PlaybackControlsBinding as the empty state, with an abstract no-argument refreshList.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RecyclerRefreshBinding2 extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final PlaybackControlsBinding emptyState;

    public abstract void refreshList();

    public RecyclerRefreshBinding2(Object bindingComponent, View root, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, PlaybackControlsBinding emptyState) {
        // One local field is reserved for an observable that a subclass tracks.
        super(bindingComponent, root, 1);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.emptyState = emptyState;
    }
}
