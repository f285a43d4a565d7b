/*
 * Turns list-diff callbacks, whose positions count only content items, into RecyclerView
 * notifications on MusicListAdapter. It adds the number of header items to each position, so the
 * header rows stay in place. For example, with 2 header items, inserting at content position 0
 * notifies adapter position 2.
 */
package app.ui.list

import android.os.Parcelable
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

/**
 * Callback for [MusicListAdapter] that to notify data has changed to adapter.
 */
internal class AdapterListUpdateCallback(
    private val recyclerView: RecyclerView?,
    private val adapter: MusicListAdapter
) : ListUpdateCallback {

    override fun onInserted(position: Int, count: Int) {
        val offset = adapter.headerItems.size
        // The layout manager's state is captured before the insert notification and restored right
        // after it. If there is no RecyclerView or layout manager, the state is null and nothing
        // is restored.
        val scrollPosition = recyclerView?.layoutManager?.onSaveInstanceState()
        adapter.notifyItemRangeInserted(position + offset, count)
        // 追加時にスクロール位置を変えない
        scrollPosition?.let {
            recyclerView?.layoutManager?.onRestoreInstanceState(it)
        }
    }

    override fun onRemoved(position: Int, count: Int) {
        val offset = adapter.headerItems.size
        adapter.notifyItemRangeRemoved(position + offset, count)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        val offset = adapter.headerItems.size
        adapter.notifyItemMoved(fromPosition + offset, toPosition + offset)
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        val offset = adapter.headerItems.size
        // The payload is not passed on, so each changed row is bound in full.
        adapter.notifyItemRangeChanged(position + offset, count)
    }
}
