package app.ui2

import app.media.VideoEvents

/**
 * On item selection, attaches the media connector and hides the controls, then signals that the
 * previous item stopped.
 */
class ExoPlayerSetupHandler(private val fragment: VideoPlayerFragment) : (VideoEvents.ItemSelected.Param) -> Unit {
  override fun invoke(param: VideoEvents.ItemSelected.Param) {
    val exoPlayerView = fragment.exoPlayerView
    val videoPlayerViewModel = fragment.videoPlayerViewModel
    exoPlayerView.setMediaConnector(videoPlayerViewModel.mediaConnector)
    // The player is released only when isPlaying is explicitly false; a null value keeps it.
    if (videoPlayerViewModel.isPlaying.value == false) {
      exoPlayerView.release()
    }
    videoPlayerViewModel.controlsVisible.set(false)
    exoPlayerView.videoEventBehavior.itemStopped.dispatch(VideoEvents.ItemStopped.Param(null))
  }
}
