/*
 * Typed holder for a list screen made of an index fast-scroll recycler view, a swipe-refresh
 * wrapper, an empty-state text and a nested summary-count binding. It also carries a bindable
 * title string that the subclass sets through setTitle.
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

public abstract class IndexListBinding3 extends ViewDataBinding {
  /**
   * A nested binding, not a view; its own views are reached through it.
   */
  @NonNull
  public final HeaderSummaryCountsBinding emptyStateBinding;

  @NonNull
  public final IndexFastScrollRecyclerView fastScrollRecyclerView;

  @NonNull
  public final UntouchableSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView emptyText;

  /**
   * May be null, and getTitle returns it exactly as stored.
   */
  @Bindable
  public String mTitle;

  public IndexListBinding3(Object _bindingComponent, View _root,
      HeaderSummaryCountsBinding emptyStateBinding,
      IndexFastScrollRecyclerView fastScrollRecyclerView,
      UntouchableSwipeRefreshLayout swipeRefreshLayout, TextView emptyText) {
    // One observable slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.emptyStateBinding = emptyStateBinding;
    this.fastScrollRecyclerView = fastScrollRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyText = emptyText;
  }

  public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }
}
