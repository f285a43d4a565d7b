/*
 * Base binding for an indexed list screen. It holds a counter toolbar binding, an
 * IndexFastScrollRecyclerView inside an UntouchableSwipeRefreshLayout, an empty-state TextView and
 * a bindable query string. Subclasses implement setEmptyMessage.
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

public abstract class IndexListBinding extends ViewDataBinding {
  @NonNull
  public final CounterTextBinding toolbar;

  @NonNull
  public final IndexFastScrollRecyclerView recyclerView;

  @NonNull
  public final UntouchableSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @Bindable
  public String mQuery;

  public IndexListBinding(Object _bindingComponent, View _root,
      CounterTextBinding toolbar, IndexFastScrollRecyclerView recyclerView,
      UntouchableSwipeRefreshLayout refreshLayout, TextView emptyText) {
    // One observable field slot is reserved for the subclass.
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  /**
   * Takes the query text; how it reaches the empty view is left to the subclass.
   */
  public abstract void setEmptyMessage(@Nullable String query);
}
