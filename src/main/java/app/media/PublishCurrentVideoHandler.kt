package app.media

import events.PlayEvents
import events.ReadyEvents

class PublishCurrentVideoHandler(
    private val player: VideoPlayer
): (ReadyEvents.ReadyEvent) -> Unit {

    override fun invoke(p1: ReadyEvents.ReadyEvent) {
        // Republishes the newly selected current video on the stopped event.
        player.events.stopped.dispatch(PlayEvents.PlayEvent(player.currentVideo))

    }
}
