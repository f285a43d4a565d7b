/*
 * Holds a list screen's views: a RecyclerView, a SwipeRefreshLayout and a nested binding for the
 * empty state. It reserves one observable local field slot and declares no bindable variables.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ListScreenBinding extends androidx.databinding.ViewDataBinding {

    public ListScreenBinding(Object _bindingComponent, View _root,
                             androidx.recyclerview.widget.RecyclerView list, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresher,
                             app.databinding.ButtonBarBinding emptyState) {
        super(_bindingComponent, _root, 1);
        this.list = list;
        this.refresher = refresher;
        this.emptyState = emptyState;
    }

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;

    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresher;

    /**
     * A nested binding object, so its own views are reached through its fields.
     */
    @NonNull
    public final app.databinding.ButtonBarBinding emptyState;
}
