/*
 * After playback is released, records that in the view model, resets the player's play state and
 * dispatches an item-ended event carrying null.
 */
package app.ui2

import app.media.VideoEvents
import kotlin.jvm.internal.Lambda

class PlayVideoAction2(val host: VideoPlayerFragment) : Lambda<Unit>(1), (VideoEvents.PlaybackReleased.Param) -> Unit {
    override fun invoke(result: VideoEvents.PlaybackReleased.Param) {
        host.videoPlayerViewModel.playbackReleased.value = true

        host.exoPlayerView
            .setPlayState(0)

        host.exoPlayerView.videoEventBehavior.itemEnded.dispatch(VideoEvents.ItemEnded.Param(null))
    }
}
