/*
 * Exposes the views of an indexed list screen: a nested counter binding, a fast-scroll list, a
 * swipe-refresh layout and an empty-state text, plus a bindable title string. Subclasses implement
 * setEmptyMessage and the rebinding.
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

public abstract class IndexListBinding2 extends ViewDataBinding {

  @NonNull
  public final CounterTextBinding counter;
  @NonNull
  public final IndexFastScrollRecyclerView indexList;
  @NonNull
  public final UntouchableSwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView emptyText;
  @Bindable
  public String mTitle;

  public IndexListBinding2(Object _bindingComponent, View _root,
      CounterTextBinding counter, IndexFastScrollRecyclerView indexList,
      UntouchableSwipeRefreshLayout swipeRefresh, TextView emptyText) {
    // One observed field slot is reserved for subclasses to register.
    super(_bindingComponent, _root, 1);
    this.counter = counter;
    this.indexList = indexList;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
  }

  public abstract void setEmptyMessage(@Nullable String title);
}
