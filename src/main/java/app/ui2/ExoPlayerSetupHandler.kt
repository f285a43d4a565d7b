package app.ui2

import app.media.VideoEvents

/**
 * On item selection, attaches the media connector, hides the controls unless a video is playing,
 * lets the new item's first progress be recorded again, then requests play (itemStopped).
 */
class ExoPlayerSetupHandler(private val fragment: VideoPlayerFragment) : (VideoEvents.ItemSelected.Param) -> Unit {
  override fun invoke(param: VideoEvents.ItemSelected.Param) {
    val exoPlayerView = fragment.exoPlayerView
    val videoPlayerViewModel = fragment.videoPlayerViewModel
    exoPlayerView.setMediaConnector(videoPlayerViewModel.mediaConnector)
    if (!videoPlayerViewModel.isPlaying.get()) {
      exoPlayerView.hideController()
    }
    videoPlayerViewModel.isReceiverRegistered.set(false)
    exoPlayerView.videoEventBehavior.itemStopped.dispatch(VideoEvents.ItemStopped.Param(null))
  }
}
