/*
 * Pauses playback, after logging, whenever an ItemEnded event reaches this handler.
 */
package app.media

import logging.Logger

class PauseHandler(
    private val player: VideoPlayer
): (VideoEvents.ItemEnded.Param) -> Unit {
    override fun invoke(param: VideoEvents.ItemEnded.Param) {
        Logger.appLogger.info("ExoPlayer OnPause")
        player.pausePlayback()
    }
}
