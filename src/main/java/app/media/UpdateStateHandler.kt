/*
 * On each position update, restores availableFormats to supportedFormats and sets the
 * forbiddenReported flag back to false.
 */
package app.media


class UpdateStateHandler(
    private val player: VideoPlayer
) : (VideoEvents.PlaybackPositionUpdate.Param) -> Unit {

    override fun invoke(p1: VideoEvents.PlaybackPositionUpdate.Param) {
        player.availableFormats = player.supportedFormats
        player.forbiddenReported.set(false)

    }
}
