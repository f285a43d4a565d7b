package app.media

import logging.Logger

class SeekHandler(
    private val player: VideoPlayer
): (VideoEvents.SeekRequested.Param) -> Unit {
    override fun invoke(param: VideoEvents.SeekRequested.Param) {
        val video = param.itemVideo
        // Negative positions are clamped to zero before any seek.
        var seekPosition = param.seekPosition
        Logger.appLogger.info("ExoPlayer OnSeek: ${video?.videoTitle} seekPosition: $seekPosition")

        if (seekPosition < 0) {
            seekPosition = 0
        }

        // Only seek on a prepared player; a duration of -1 means the media source is not prepared yet.
        if (player.player != null && player.duration != -1) {
            // Player has been set up and prepared.
            player.seekTo(seekPosition.toLong())
        } else {
            // Player has not been set up. Try to set up first then seek
            player.events.itemSelected.pendingListeners.add(SeekIfReadyHandler(player, seekPosition))

            // Only opens when a source exists; otherwise the queued handler waits for a later
            // open.
            if (player.currentVideo != null) {
                player.openVideo()
            }
        }
    }
}
