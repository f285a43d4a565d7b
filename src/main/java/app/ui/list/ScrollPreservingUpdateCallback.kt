/*
 * Forwards list-diff updates to a MusicListAdapter with positions unchanged, so they must already
 * be full adapter positions, header rows included.
 */
package app.ui.list

import android.os.Parcelable
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

class ScrollPreservingUpdateCallback(private val recyclerView: RecyclerView?, private val adapter: MusicListAdapter) : ListUpdateCallback {

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        adapter.notifyItemRangeChanged(position, count)
    }

    override fun onInserted(position: Int, count: Int) {
        // State is captured before the insert and reapplied after it, keeping the saved scroll
        // state. A null RecyclerView or layout manager skips both steps.
        val rvState: Parcelable? = recyclerView?.layoutManager?.onSaveInstanceState()
        adapter.notifyItemRangeInserted(position, count)
        if(rvState != null) recyclerView?.layoutManager?.onRestoreInstanceState(rvState)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        adapter.notifyItemMoved(fromPosition, toPosition)
    }

    override fun onRemoved(position: Int, count: Int) {
        adapter.notifyItemRangeRemoved(position, count)
    }
}
