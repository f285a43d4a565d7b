package app.media

import events.StateEvents

class UpdateStateHandler(
    private val player: VideoPlayer
) : (StateEvents.StateEvent) -> Unit {

    override fun invoke(p1: StateEvents.StateEvent) {
        // Refreshes formats on each state change and allows forbidden errors to be reported again.
        player.availableFormats = player.getSupportedFormats()
        player.forbiddenReported.set(false)

    }
}
