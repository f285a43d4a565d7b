/*
 * Handles a playback position update and ignores its parameter. It marks playback in the video
 * player view model and clears the main view model's preparing flag. If the player is muted, it
 * unmutes it and shows the player controller.
 */
package app.ui2

import app.media.VideoEvents

class PlayerResetAction2(private val videoPlayerFragment: VideoPlayerFragment) : (VideoEvents.PlaybackPositionUpdate.Param) -> Unit {
    override fun invoke(param: VideoEvents.PlaybackPositionUpdate.Param) {
        videoPlayerFragment.videoPlayerViewModel.updatePlaybackState(true)
        val mainViewModel = videoPlayerFragment.mainViewModel
        mainViewModel.isPreparing.value = false
        val videoPlayerViewModel = videoPlayerFragment.videoPlayerViewModel
        // Only a mute value of exactly true leads to the unmute; null or false leaves the
        // controller unchanged.
        if (videoPlayerViewModel.mutableMuteState.value == true) {
            videoPlayerViewModel.mutableMuteState.setValue(false)
            val videoPlayerView = videoPlayerFragment.exoPlayerView
            videoPlayerView.setControllerAutoShow(true)
            videoPlayerView.showController()
        }
    }
}
