/*
 * Abstract binding for a search result screen: a fast-scroll result list inside a refresh layout,
 * an empty-state TextView, an included counter binding and a bindable mKeyword string.
 * setEmptyMessage takes a keyword and is implemented by the subclass. super gets one observable
 * local field slot.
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

public abstract class SearchResultBinding3 extends ViewDataBinding {

  /**
   * Binding of an included counter layout, so its views are reached through this object.
   */
  @NonNull
  public final CounterTextBinding counterText;

  @NonNull
  public final IndexFastScrollRecyclerView resultList;

  @NonNull
  public final UntouchableSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @Bindable
  public String mKeyword;

  public SearchResultBinding3(Object _bindingComponent, View _root,
      CounterTextBinding counterText, IndexFastScrollRecyclerView resultList,
      UntouchableSwipeRefreshLayout refreshLayout, TextView emptyText) {
    super(_bindingComponent, _root, 1);
    this.counterText = counterText;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  public abstract void setEmptyMessage(@Nullable String keyword);
}
