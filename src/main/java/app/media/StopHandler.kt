package app.media

import events.StopEvents
import events.StopPositionEvents
import logging.Logger

class StopHandler(
    private val player: VideoPlayer
) : (StopEvents.StopEvent) -> Unit {
    override fun invoke(param: StopEvents.StopEvent) {
        val video = param.itemVideo
        Logger.appLogger.info("ExoPlayer OnStop:")

        // The stop position is published only while a player exists, before it is destroyed.
        player.player?.let {
            player.events.playheadChanged.dispatch(
                StopPositionEvents.StopPositionEvent(
                    position = it.currentPosition.toInt(),
                    video = video
                )
            )
        }

        // clean up
        player.destroyPlayer()
    }
}
