/*
 * Forwards list-diff updates to a MusicListAdapter after adding the adapter's current header and
 * content counts to every position. Updates computed on a list of its own indices therefore land
 * on the rows after those items. The sizes are read on each call, so they must already match the
 * adapter when updates are dispatched.
 */
package app.ui.list

import android.os.Parcelable
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

// Positions are shifted past the adapter's header and content items
class HeaderOffsetUpdateCallback(private val recyclerView: RecyclerView?, private val adapter: MusicListAdapter) : ListUpdateCallback {

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position + adapter.headerItems.size + adapter.contentItems.size, count)
    }

    override fun onInserted(position: Int, count: Int) {
        // With 2 headers and 5 content items, an insert at 0 becomes adapter position 7. The
        // layout manager state is saved before the notify and reapplied after it.
        val top = position + adapter.headerItems.size + adapter.contentItems.size
        val rvState: Parcelable? = recyclerView?.layoutManager?.onSaveInstanceState()
        adapter.notifyItemRangeInserted(top, count)
        if(rvState != null) recyclerView?.layoutManager?.onRestoreInstanceState(rvState)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        val from = fromPosition + adapter.headerItems.size + adapter.contentItems.size
        val to = toPosition+ adapter.headerItems.size + adapter.contentItems.size
        adapter.notifyItemMoved(from, to)
    }

    override fun onRemoved(position: Int, count: Int) {
        val top = position + adapter.headerItems.size + adapter.contentItems.size
        adapter.notifyItemRangeRemoved(top, count)
    }
}
