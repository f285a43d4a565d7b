/*
 * Rewinds and pauses an existing player on a playback-time update, then, if a video is queued in
 * pendingVideo, hands the switch to WillChangeVideoHandler through a UuidChanged event.
 */
package app.media

import java.util.UUID
import logging.Logger

class CompletedHandler(
    private val player: VideoPlayer
): (VideoEvents.PlaybackTimeUpdated.Param) -> Unit {
    override fun invoke(param: VideoEvents.PlaybackTimeUpdated.Param) {
        Logger.appLogger.info("ExoPlayer OnCompleted:")

        if (player.player != null) {
            player.lastPosition = 0
            player.seekTo(0)
            player.pausePlayback()
        }

        if (player.pendingVideo != null) {
            val uuid = UUID.randomUUID()
            // The fresh UUID lets that handler recognise this particular dispatch.
            player.events.uuidChanged.pendingListeners.add(WillChangeVideoHandler(uuid, player))
            player.events.uuidChanged.dispatch(VideoEvents.UuidChanged.Param(uuid))
        }
    }
}
