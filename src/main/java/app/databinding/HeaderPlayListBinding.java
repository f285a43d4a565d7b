/*
 * Base binding for a list screen with a header bar binding, a RecyclerView inside an
 * UntouchableSwipeRefreshLayout, and an empty-state TextView. It keeps a title string and a
 * HeaderPlayButtonViewModel as bindable slots. Subclasses implement setEmptyMessage and setVm, and
 * getVm reads back the stored view model.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import jp.alvono.recmusic.ui.view.UntouchableSwipeRefreshLayout;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;

public abstract class HeaderPlayListBinding extends ViewDataBinding {
  @NonNull
  public final BadgeBinding headerBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final UntouchableSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @Bindable
  public String mTitle;

  @Bindable
  public HeaderPlayButtonViewModel mVm;

  public HeaderPlayListBinding(Object _bindingComponent, View _root,
      BadgeBinding headerBar, RecyclerView recyclerView,
      UntouchableSwipeRefreshLayout refreshLayout, TextView emptyText) {
    // One observable field slot is reserved for the subclass to watch.
    super(_bindingComponent, _root, 1);
    this.headerBar = headerBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  public abstract void setEmptyMessage(@Nullable String title);

  public abstract void setVm(@Nullable HeaderPlayButtonViewModel viewModel);

    /**
     * Returns whatever mVm holds, which is null if nothing has been assigned.
     */
    @Nullable
    public HeaderPlayButtonViewModel getVm() {
        return mVm;
    }
}
