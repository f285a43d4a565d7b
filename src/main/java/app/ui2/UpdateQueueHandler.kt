package app.ui2

import app.event.Event

/**
 * Reads the queue again from the session: the player parent is subscribed anew, so
 * browserCallback delivers the current queue to queueLiveData.
 */
class UpdateQueueHandler(private val fragment: ShareFragment) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        with(fragment.viewModel) {
            mediaSessionConnection.unsubscribe("player_parent_id", browserCallback)
            mediaSessionConnection.subscribe("player_parent_id", browserCallback)
        }
    }
}
