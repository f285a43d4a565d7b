/*
 * Observes two kinds of event stream from ExoVideoPlayerViewModel on behalf of
 * VideoPlayerFragment, and kind picks the path. Each path unwraps an Event once through
 * getContentIfNotHandled. It logs analytics via the fragment's AnalyticsLogger with the mini- or
 * full-player screen name and the network state, then acts on the fragment's ExoPlayerView and
 * refreshes it. The observer reads the player view, the view model's current item and its receiver
 * flag, and keeps no state beyond its three constructor fields.
 */
package app.ui2;

import androidx.lifecycle.Observer;

import kotlin.Triple;
import app.analytics2.AnalyticsLogger;
import app.analytics2.BundleKey;
import app.analytics2.ScreenNames;
import app.analytics2.UiEvent;
import app.event.Event;
import app.viewmodel2.ExoVideoPlayerViewModel;
import app.viewmodel2.TimeBarPositionLiveData;
import jp.alvono.recmusic.model.ItemVideo;
import app.player.ExoPlayerView;
import app.media.VideoEvents;

/**
 * ミュージックビデオプレイヤーフラグメント画面の<code>ExoVideoPlayerViewModel</code>用のオブザーバクラス
 */
public final class VideoStateObserver implements Observer {
  // 0: 再生/一時停止、それ以外: シーク
  public final int kind;

  /**
   * Each instance serves one path, fixed by kind, for its owner and model pair.
   */
  public VideoStateObserver(VideoPlayerFragment owner, ExoVideoPlayerViewModel model, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.model = model;
  }
  public final VideoPlayerFragment owner;
  public final ExoVideoPlayerViewModel model;

  @Override
  public final void onChanged(Object value) {
    int kind = this.kind;
    String screenName = "ミュージックビデオミニプレイヤー";
    switch (kind) {
      case 0:
        VideoPlayerFragment videoPlayerFragment = this.owner;
        ExoVideoPlayerViewModel viewModel = this.model;
        Event event = (Event) value;
        // A click given again to a new observer (the player screen made again) was acted on already.
        if (event == null || event.getContentIfNotHandled() == null) return;
        String tag = VideoPlayerFragment.TAG;
        // The playing state is read before anything changes, so a click while playing logs a pause
        // and a click while paused logs a play.
        if (videoPlayerFragment.exoPlayerView.getPlaying().get()) {
          AnalyticsLogger firebaseAnalyticsHelper = videoPlayerFragment.getFirebaseAnalyticsHelper();
          ExoPlayerView exoPlayerView = videoPlayerFragment.exoPlayerView;
          if (exoPlayerView.isFullScreen()) {
            screenName = "ミュージックビデオフルプレイヤー";
          }
          firebaseAnalyticsHelper.logPauseVideo(screenName, viewModel.currentItem.getValue(), videoPlayerFragment.exoPlayerView.getCurrentPosition(), videoPlayerFragment.getConnectivityHelper().hasValidNetwork());
        } else {
          AnalyticsLogger firebaseAnalyticsHelper2 = videoPlayerFragment.getFirebaseAnalyticsHelper();
          ExoPlayerView exoPlayerView2 = videoPlayerFragment.exoPlayerView;
          if (exoPlayerView2.isFullScreen()) {
            screenName = "ミュージックビデオフルプレイヤー";
          }
          firebaseAnalyticsHelper2.logPlayVideo(screenName, viewModel.currentItem.getValue(), videoPlayerFragment.exoPlayerView.getCurrentPosition(), videoPlayerFragment.getConnectivityHelper().hasValidNetwork());
        }
        // While playing, the ItemEnded dispatcher fires; otherwise the ItemStopped dispatcher
        // fires, both with a null parameter.
        ExoPlayerView exoPlayerView3 = videoPlayerFragment.exoPlayerView;
        if (exoPlayerView3.getPlaying().get()) {
          VideoEvents.EventDispatcher eventDispatcher = exoPlayerView3.getVideoEventBehavior().getItemEnded();
          // getClass() only makes a null dispatcher throw NullPointerException here, before
          // dispatch is called.
          eventDispatcher.getClass();
          eventDispatcher.dispatch(new VideoEvents.ItemEnded.Param(null));
        } else {
          VideoEvents.EventDispatcher eventDispatcher2 = exoPlayerView3.getVideoEventBehavior().getItemStopped();
          eventDispatcher2.getClass();
          eventDispatcher2.dispatch(new VideoEvents.ItemStopped.Param(null));
        }
        // Refresh runs after the dispatch, so the view redraws from the new state.
        videoPlayerFragment.exoPlayerView.refresh();
        return;
      default:
        VideoPlayerFragment videoPlayerFragment2 = this.owner;
        ExoVideoPlayerViewModel viewModel2 = this.model;
        Event event2 = (Event) value;
        String tag2 = VideoPlayerFragment.TAG;
        // A null event, a null payload or one already taken does nothing; no refresh happens.
        if (event2 != null) {
          Triple editorActionEvent = (Triple) event2.getContentIfNotHandled();
          if (editorActionEvent != null) {
            // Only the ON_STOP phase of a seek is logged, so drag updates produce no analytics.
            if (editorActionEvent.getThird() == TimeBarPositionLiveData.TimeBarEvent.ON_STOP) {
              AnalyticsLogger firebaseAnalyticsHelper3 = videoPlayerFragment2.getFirebaseAnalyticsHelper();
              ExoPlayerView exoPlayerView4 = videoPlayerFragment2.exoPlayerView;
              if (exoPlayerView4.isFullScreen()) {
                screenName = "ミュージックビデオフルプレイヤー";
              }
              ItemVideo itemVideo = viewModel2.currentItem.getValue();
              // Integer division by 1000 truncates when these are logged: 65432 becomes "65" and
              // 999 becomes "0".
              int firstValue = ((Number) editorActionEvent.getFirst()).intValue();
              int secondValue = ((Number) editorActionEvent.getSecond()).intValue();
              boolean online = videoPlayerFragment2.getConnectivityHelper().hasValidNetwork();
              // With no current item nothing is logged, but the check and refresh below still run.
              if (itemVideo != null) {
                // Only Cloud items carry a track id; every other item logs an empty string in that
                // place.
                firebaseAnalyticsHelper3.logPlayback(UiEvent.SEEK_VIDEO, ScreenNames.INSTANCE.getScreenId(screenName), BundleKey.Companion.getMusicVideoName(), itemVideo.getVideoTitle(), itemVideo instanceof ItemVideo.Cloud ? String.valueOf(((ItemVideo.Cloud) itemVideo).getTrackId()) : "", itemVideo.getArtistName(), String.valueOf(firstValue / 1000), String.valueOf(secondValue / 1000), online ? "オンライン" : "オフライン");
              }
            }
            // This runs for every phase, not just ON_STOP; a second value of 0 or less clears the
            // receiver flag.
            if (((Number) editorActionEvent.getSecond()).intValue() <= 0) {
              viewModel2.isReceiverRegistered.set(false);
            }
            // Refresh happens for any payload not yet handled, logged or not.
            videoPlayerFragment2.exoPlayerView.refresh();
            return;
          }
        }
        return;
    }
  }
}
