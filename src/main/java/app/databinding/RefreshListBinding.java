/*
 * Exposes a pull-to-refresh list screen: a nested header binding, a RecyclerView inside a
 * SwipeRefreshLayout and an empty-state text, plus a bindable title string. Subclasses implement
 * setEmptyMessage and the rebinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

  @NonNull
  public final IntegerTextBinding header;
  @NonNull
  public final RecyclerView list;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final TextView emptyText;
  @Bindable
  public String mTitle;

  public RefreshListBinding(Object _bindingComponent, View _root,
      IntegerTextBinding header, RecyclerView list, SwipeRefreshLayout swipeRefresh,
      TextView emptyText) {
    // Reserves one observed field slot for the subclass.
    super(_bindingComponent, _root, 1);
    this.header = header;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
    this.emptyText = emptyText;
  }

  public abstract void setEmptyMessage(@Nullable String title);
}
