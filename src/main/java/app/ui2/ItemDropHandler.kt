package app.ui2

import app.event.Event

/**
 * The end of a drag in the playing list: each move step has already been sent to the session
 * (MoveQueueItemLambda), so the queue is read again to show the session's order.
 */
class ItemDropHandler(private val fragment: ShareFragment) : (Event<Pair<Int, Int>>?) -> Unit {
    override fun invoke(event: Event<Pair<Int, Int>>?) {
        if (event == null) return
        fragment.viewModel.updateQueue.value = Event(Unit)
    }
}
