package app.media

import events.PauseEvents
import logging.Logger

class PauseHandler(
    private val player: VideoPlayer
): (PauseEvents.PauseEvent) -> Unit {
    override fun invoke(param: PauseEvents.PauseEvent) {
        Logger.appLogger.info("ExoPlayer OnPause")
        // Delegates to the player; no position is recorded here.
        player.pausePlayback()
    }
}
