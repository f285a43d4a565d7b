package app.media

import jp.alvono.recmusic.model.mediaUri
import logging.Logger

/**
 * Handles a play request, resuming from the last known position once a player exists.
 */
class PlayHandler(
    private val player: VideoPlayer
): (VideoEvents.ItemStopped.Param) -> Unit {
    override fun invoke(param: VideoEvents.ItemStopped.Param) {
        val video = param.itemVideo
        Logger.appLogger.info("ExoPlayer OnPlay: ${video?.let { it.mediaUri() }}")
        // Cleared on every play request, so a start can be reported again for this attempt.
        player.startReported = false

        if (player.currentVideo == null) {
            Logger.appLogger.error("Source has not been set yet.")
            return
        }

        // Without a player, the resume is deferred to the item-selected event that follows opening
        // the video.
        if (player.player != null) {
            // Player has been created and is ready to play
            player.play(player.lastPosition.toLong())
        } else {
            // Player has not been set up, try to set up first then play
            player.events.itemSelected.pendingListeners.add(ResumeSeekHandler(player))

            player.openVideo()
        }
    }
}
