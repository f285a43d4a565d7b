/*
 * Ends playback on an ItemCompleted event by reporting the last playhead position if a player
 * exists, destroying the player, then announcing the release.
 */
package app.media

import logging.Logger

class StopHandler(
    private val player: VideoPlayer
) : (VideoEvents.ItemCompleted.Param) -> Unit {
    override fun invoke(param: VideoEvents.ItemCompleted.Param) {
        val video = param.itemVideo
        Logger.appLogger.info("ExoPlayer OnStop:")

        // The position is read here, before destroyPlayer runs below; with no player, no playhead
        // event is sent.
        player.player?.let {
            player.events.playheadChanged.dispatch(
                VideoEvents.PlayheadChanged.Param(
                    playheadPosition = it.currentPosition.toInt(),
                    itemVideo = video
                )
            )
        }

        // clean up
        player.destroyPlayer()
        player.events.playbackReleased.dispatch(VideoEvents.PlaybackReleased.Param())
    }
}
