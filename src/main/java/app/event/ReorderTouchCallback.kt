/*
 * Lets rows be dragged up or down to reorder the adapter's content items, with swiping turned off,
 * and calls ListUtils.swap on each move. Every move posts its from and to content positions on
 * firstEvents. When the drag ends, the row's alpha goes back to 1 and secondEvents gets the drag's
 * first content position with the last move's target, or -1 twice if nothing moved.
 */
package app.event

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.MusicListAdapter as BaseContentsListAdapter
import app.ui3.UiEvents
import app.util.ListUtils
import java.util.concurrent.atomic.AtomicInteger

class ReorderTouchCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    val dragStartPosition = AtomicInteger(-1)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as BaseContentsListAdapter
        adapter.apply {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            // Moves into or out of header and footer rows are refused, and nothing is swapped.
            if (isHeaderPosition(from) || isHeaderPosition(to)
                || isFooterPosition(from) || isFooterPosition(to)) {
                return false
            }
            val fromToContent = adapter.toContentPosition(from)
            val toToContent = adapter.toContentPosition(to)
            ListUtils.swap(adapter.contentItems, fromToContent, toToContent)
            notifyItemMoved(from, to)
            UiEvents.firstEvents.value = Event(Pair(fromToContent, toToContent))
            // Only the first successful move of a drag stores its position, because the value
            // stays set until clearView resets it to -1.
            dragStartPosition.compareAndSet(-1, fromToContent)
            return true
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder?.itemView?.apply {
                alpha = 0.5f
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.apply {
            alpha = 1.0f
        }
        val start = dragStartPosition.getAndSet(-1)
        UiEvents.secondEvents.value =
            Event(Pair(start, if (start == -1) -1 else (UiEvents.firstEvents.value?.value?.second ?: -1)))
    }
}
