/*
 * Smooth-scrolls a RecyclerView so that the target row lines up with the list's start.
 */
package app.ui2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class InterimTargetScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun updateActionForInterimTarget(action: RecyclerView.SmoothScroller.Action) {
        // Until the target is laid out, jump straight to its position rather than scrolling past
        // the rows in between.
        action.jumpTo(targetPosition)
    }
}
