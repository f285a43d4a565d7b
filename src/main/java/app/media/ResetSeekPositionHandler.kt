/*
 * Resets the player's remembered position to zero on every UuidChanged event.
 */
package app.media


class ResetSeekPositionHandler(
    private val player: VideoPlayer
) : (VideoEvents.UuidChanged.Param) -> Unit {

    override fun invoke(p1: VideoEvents.UuidChanged.Param) {
        player.lastPosition = 0
    }

}
