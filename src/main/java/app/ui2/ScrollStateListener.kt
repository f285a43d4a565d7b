/*
 * Reports the start of a drag on the edit screen's list to ActivityLauncher, passing the
 * fragment's activity and the RecyclerView.
 */
package app.ui2

import androidx.recyclerview.widget.RecyclerView
import app.util.ActivityLauncher

class ScrollStateListener(private val fragment: MyPlaylistDetailEditFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Only the dragging state triggers the report; idle and settling changes are ignored.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // ドラッグ開始時
            fragment.editViewModel.let { ActivityLauncher.onDragStarted(fragment.requireActivity(), recyclerView) }
        }
    }
}
