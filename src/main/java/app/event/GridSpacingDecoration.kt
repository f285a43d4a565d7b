/*
 * In a GridLayoutManager grid, every item gets a bottom gap, and every item except the first also
 * gets a left or right gap.
 */
package app.event

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(totalSpacing: Int): RecyclerView.ItemDecoration() {

    /**
     * Half the given total, by integer division, so 10 gives 5 and 7 gives 3.
     */
    val spacing = totalSpacing / 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
        when(val position = parent.getChildLayoutPosition(view)) {
            0 -> outRect.bottom = spacing
            else -> {
                val spanCount = layoutManager.spanCount
                // With spanCount 2, position 2 gets a left gap and position 3 gets a right gap.
                if (position % spanCount == 0) {
                    outRect.left = spacing
                } else {
                    outRect.right = spacing
                }
                outRect.bottom = spacing
            }
        }
    }
}
