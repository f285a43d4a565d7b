package app.media

import events.WillChangeVideoEvents

class ResetSeekPositionHandler(
    private val player: VideoPlayer
) : (WillChangeVideoEvents.WillChangeVideoEvent) -> Unit {

    override fun invoke(p1: WillChangeVideoEvents.WillChangeVideoEvent) {
        // Forgets the saved position so the next video starts at zero.
        player.lastPosition = 0
    }

}
