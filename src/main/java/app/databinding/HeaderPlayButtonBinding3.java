/*
 * Abstract binding for a titled list screen with a nested StatusTextBinding toolbar, a fast-scroll
 * list, an UntouchableSwipeRefreshLayout and an empty-state text; subclasses implement the setters
 * for the bindable title string and the HeaderPlayButtonViewModel.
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

public abstract class HeaderPlayButtonBinding3 extends ViewDataBinding {
    @Bindable
    public String mTitle;
    @Bindable
    public HeaderPlayButtonViewModel mViewModel;
    /**
     * A nested binding, not a plain view.
     */
    @NonNull
    public final StatusTextBinding toolbar;
    @NonNull
    public final IndexFastScrollRecyclerView listView;
    @NonNull
    public final UntouchableSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyText;

    public abstract void setTitle(@Nullable String str);

    public abstract void setViewModel(@Nullable HeaderPlayButtonViewModel headerPlayButtonViewModel);

    public HeaderPlayButtonBinding3(Object bindingComponent, View root, StatusTextBinding toolbar, IndexFastScrollRecyclerView listView, UntouchableSwipeRefreshLayout refreshLayout, TextView emptyText) {
        // One local field is reserved for an observable that a subclass tracks.
        super(bindingComponent, root, 1);
        this.toolbar = toolbar;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
    }
}
