/*
 * Copies playback progress from a player event into the owner's video player view model. Playhead,
 * buffered position and duration are set first, so checkReceiverAndUpdateCache runs with the new
 * values.
 */
package app.ui2

import app.media.VideoEvents

class PlaybackStateObserver(
    private val owner: VideoPlayerFragment,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        // Any payload other than PlaybackProgress.Param throws ClassCastException.
        val progress: VideoEvents.PlaybackProgress.Param = p1 as VideoEvents.PlaybackProgress.Param
        owner.videoPlayerViewModel.mutableProgressPosition.value = progress.playheadPosition
        owner.videoPlayerViewModel._bufferedPosition.value = progress.bufferedPosition
        owner.videoPlayerViewModel.mutableDurationMs.value = progress.duration

        owner.videoPlayerViewModel.checkReceiverAndUpdateCache()

    }
}
