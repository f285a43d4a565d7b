/*
 * Abstract binding for a pull-to-refresh list: a RecyclerView inside a SwipeRefreshLayout and an
 * included PlaybackControlsBinding stored as toolbar. super gets one observable local field slot
 * for the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding2 extends ViewDataBinding {

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final PlaybackControlsBinding toolbar;

  public RefreshListBinding2(Object _bindingComponent, View _root,
      RecyclerView list, SwipeRefreshLayout refreshLayout, PlaybackControlsBinding toolbar) {
    super(_bindingComponent, _root, 1);
    this.list = list;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete subclass defines what a refresh does with the list and refresh
   * layout.
   */
  public abstract void refresh();
}
