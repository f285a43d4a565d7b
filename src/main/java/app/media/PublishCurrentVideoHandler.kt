/*
 * Re-dispatches the player's current video as an ItemStopped event when an item is selected,
 * ignoring the selection's parameter.
 */
package app.media


class PublishCurrentVideoHandler(
    private val player: VideoPlayer
): (VideoEvents.ItemSelected.Param) -> Unit {

    override fun invoke(p1: VideoEvents.ItemSelected.Param) {
        player.events.itemStopped.dispatch(VideoEvents.ItemStopped.Param(player.currentVideo))

    }
}
