/*
 * Holds typed references to the views of a detail screen: a collapsing app bar, a swipe-to-refresh
 * recycler list, a scroll area and a compose view. It also holds the user profile detail view
 * model bound to them. The concrete subclass supplies setDetailViewModel; this class only stores
 * what the constructor receives and exposes the current model.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.viewmodel2.UserProfileDetailViewModel;

public abstract class DetailHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * headerBinding and actionsBinding are bindings of included layouts, each with its own views,
   * rather than single views.
   */
  @NonNull
  public final AppbarHeaderProfileBinding headerBinding;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayoutCompat buttonContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ToolbarDetailBinding actionsBinding;

  /**
   * Public and unsynchronized; getDetailViewModel returns whatever the subclass setter last stored
   * here.
   */
  @Bindable
  public UserProfileDetailViewModel mDetailViewModel;

  public DetailHeaderBinding(Object _bindingComponent, View _root,
      AppBarLayout appBarLayout, AppbarHeaderProfileBinding headerBinding, ComposeView composeView,
      CollapsingToolbarLayout collapsingToolbar, LinearLayoutCompat buttonContainer,
      ConstraintLayout contentLayout, ConstraintLayout bottomLayout, NestedScrollView scrollView,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, AppCompatTextView titleText,
      AppCompatTextView subtitleText, ToolbarDetailBinding actionsBinding) {
    // The third argument reserves seven observable slots, in which the subclass can register
    // listeners.
    super(_bindingComponent, _root, 7);
    // Fields are assigned in parameter order, so a caller must pass each view in the exact
    // position this signature names, since several share a type.
    this.appBarLayout = appBarLayout;
    this.headerBinding = headerBinding;
    this.composeView = composeView;
    this.collapsingToolbar = collapsingToolbar;
    this.buttonContainer = buttonContainer;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.scrollView = scrollView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionsBinding = actionsBinding;
  }

  /**
   * Implemented by the concrete binding, which decides what a new view model rebinds.
   */
  public abstract void setDetailViewModel(@Nullable UserProfileDetailViewModel detailViewModel);

    @Nullable
    public UserProfileDetailViewModel getDetailViewModel() {
        return mDetailViewModel;
    }
}
