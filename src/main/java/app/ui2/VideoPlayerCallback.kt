/*
 * Logs a skip-to-previous-video event with the current item, playback position and network state,
 * then moves the player to the previous video.
 */
package app.ui2

import app.media.VideoEvents
import jp.alvono.recmusic.model.ItemVideo

class VideoPlayerCallback(
    val fragment: VideoPlayerFragment
): (Any?) -> Unit {

    override fun invoke(o: Any?) {
        // Any argument other than a BackgroundScreenReset.Param throws ClassCastException here.
        o as VideoEvents.BackgroundScreenReset.Param

        // The current item must be a non-null ItemVideo, or the cast throws before anything is
        // logged.
        fragment.firebaseAnalyticsHelper.logSkipPreviousVideo(
            o.screenKey,
            fragment.videoPlayerViewModel.currentItem.value as ItemVideo,
            fragment.exoPlayerView.currentPosition,
            fragment.connectivityHelper.hasValidNetwork()
        )
        // Goes back after logging so the event reads the current position first.
        fragment.videoPlayerViewModel.playPrevious()
    }
}
