/*
 * Typed holder for a tabbed pager screen: a ViewPager with its TabLayout, plus nested bindings for
 * a search bar and playback controls. It also carries a bindable pager view model set through the
 * subclass's setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;

public abstract class PagerBinding2 extends ViewDataBinding {
  @NonNull
  public final ViewPager viewPager;

  /**
   * toolbarBinding and progressBinding are included layouts exposed as their own bindings, not as
   * views.
   */
  @NonNull
  public final SearchBarBinding toolbarBinding;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final PlaybackControlsBinding progressBinding;

  @Bindable
  public PagerViewModel mViewModel;

  public PagerBinding2(Object _bindingComponent, View _root,
      ViewPager viewPager, SearchBarBinding toolbarBinding, TabLayout tabLayout,
      PlaybackControlsBinding progressBinding) {
    // Two observable slots are reserved for the subclass.
    super(_bindingComponent, _root, 2);
    this.viewPager = viewPager;
    this.toolbarBinding = toolbarBinding;
    this.tabLayout = tabLayout;
    this.progressBinding = progressBinding;
  }

  public abstract void setViewModel(@Nullable PagerViewModel viewModel);

    @Nullable
    public PagerViewModel getViewModel() {
        return mViewModel;
    }
}
