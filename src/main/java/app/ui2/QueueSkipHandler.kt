package app.ui2

import app.event.Event

/**
 * A tapped row of the player's playing list: playback skips to that queue entry. The row's index
 * is its place in the session's queue; an index the queue does not have does nothing.
 */
class QueueSkipHandler(
    private val fragment: ShareFragment,
    private val index: Int,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event ?: return
        val connection = fragment.viewModel.mediaSessionConnection
        val queueItem = connection.playingList.value?.getOrNull(index) ?: return
        connection.transportControls.skipToQueueItem(queueItem.queueId)
    }
}
