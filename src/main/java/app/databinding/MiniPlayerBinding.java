/*
 * Abstract binding for a mini player bar. It holds a play button, a progress bar, a loading
 * progress bar, two MarqueeView text lines and two layouts, bound to an ExoVideoPlayerViewModel.
 * getViewModel exposes whatever the concrete setViewModel stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.view.MarqueeView;

import app.viewmodel2.ExoVideoPlayerViewModel;

public abstract class MiniPlayerBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton playButton;

  @NonNull
  public final ConstraintLayout miniPlayerLayout;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MarqueeView titleView;

  @NonNull
  public final MarqueeView artistView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar loadingProgress;

  /**
   * Read by getViewModel. The subclass's setViewModel implementation decides when it is written.
   */
  @Bindable
  public ExoVideoPlayerViewModel mViewModel;

  public MiniPlayerBinding(Object _bindingComponent, View _root,
      ImageButton playButton, ConstraintLayout miniPlayerLayout, ProgressBar progress,
      MarqueeView titleView, MarqueeView artistView, ConstraintLayout contentLayout,
      ProgressBar loadingProgress) {
    // Reserves ten observable local field slots for the subclass's registrations.
    super(_bindingComponent, _root, 10);
    this.playButton = playButton;
    this.miniPlayerLayout = miniPlayerLayout;
    this.progress = progress;
    this.titleView = titleView;
    this.artistView = artistView;
    this.contentLayout = contentLayout;
    this.loadingProgress = loadingProgress;
  }

  public abstract void setViewModel(@Nullable ExoVideoPlayerViewModel viewModel);

    @Nullable
    public ExoVideoPlayerViewModel getViewModel() {
        // Returns null until a view model has been stored.
        return mViewModel;
    }
}
