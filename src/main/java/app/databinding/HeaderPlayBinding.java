/*
 * Binds a list screen that has a header, a fast-scroll song list, a refresh layout and a count
 * text to a play-button header view model and a title string. The header comes from an included
 * layout whose binding is kept as a field. A subclass implements the setters.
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

public abstract class HeaderPlayBinding extends ViewDataBinding  {

    @Bindable
    public HeaderPlayButtonViewModel headerViewModel;
    @Bindable
    public String title;
    /**
     * This is the binding of an included layout, so its views and variables are reached through
     * this object rather than through fields here.
     */
    @NonNull
    public final HeaderOfflineFilterBinding headerView;
    @NonNull
    public final IndexFastScrollRecyclerView songList;
    @NonNull
    public final UntouchableSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView countText;

    public HeaderPlayBinding(Object bindingComponent, View root, HeaderOfflineFilterBinding headerView, IndexFastScrollRecyclerView songList, UntouchableSwipeRefreshLayout refreshLayout, TextView countText) {
        // One observable field slot is reserved for the subclass's change tracking.
        super(bindingComponent, root, 1);
        this.headerView = headerView;
        this.songList = songList;
        this.refreshLayout = refreshLayout;
        this.countText = countText;
    }

    public abstract void setHeaderViewModel(@Nullable HeaderPlayButtonViewModel headerViewModel);

    /**
     * The parameter is named title and has the same type as the title field, though the method is
     * named for an empty message.
     */
    public abstract void setEmptyMessage(@Nullable String title);
}
