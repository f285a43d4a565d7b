/*
 * For a selected non-null video, sets availableFormats to supportedFormats when the player is not
 * ready, otherwise to an empty list.
 */
package app.media


class UpdateReadyStateHandler(
    private val player: VideoPlayer
) : (VideoEvents.ItemSelected.Param) -> Unit {

    override fun invoke(p1: VideoEvents.ItemSelected.Param) {
        val video = p1.itemVideo ?: return
        player.availableFormats = if (!player.isReady) player.supportedFormats else emptyList()
    }

}
