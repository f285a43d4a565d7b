/*
 * Exposes an info detail screen's views: title, subtitle and description texts, plus two nested
 * bindings, one for a player and one for playback controls. The bound InfoDetailViewModel is kept
 * in mViewModel; subclasses set it through setViewModel and getViewModel returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel;

public abstract class InfoDetailBinding extends ViewDataBinding {

  @NonNull
  public final PlayerViewModelBinding player;
  @NonNull
  public final TextView infoTitle;
  @NonNull
  public final TextView infoSubtitle;
  @NonNull
  public final TextView infoDescription;
  @NonNull
  public final PlaybackControlsBinding playbackControls;
  @Bindable
  public InfoDetailViewModel mViewModel;

  public InfoDetailBinding(Object _bindingComponent, View _root,
      PlayerViewModelBinding player, TextView infoTitle, TextView infoSubtitle,
      TextView infoDescription, PlaybackControlsBinding playbackControls) {
    // Four observed field slots are reserved for a subclass to register observables in.
    super(_bindingComponent, _root, 4);
    this.player = player;
    this.infoTitle = infoTitle;
    this.infoSubtitle = infoSubtitle;
    this.infoDescription = infoDescription;
    this.playbackControls = playbackControls;
  }

  public abstract void setViewModel(@Nullable InfoDetailViewModel viewModel);

    @Nullable
    public jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel getViewModel() {
        return mViewModel;
    }
}
