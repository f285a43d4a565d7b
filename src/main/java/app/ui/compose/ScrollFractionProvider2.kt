/*
 * Returns a value between 0 and minOffset that grows with scrolling of the first list item and is
 * capped at minOffset once later items lead the list.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

class ScrollFractionProvider2(
    val listState: LazyListState,
    val minOffset: Float
) : Function0<Float> {
    override fun invoke(): Float {
        // Worked example: first item 300 px tall, minOffset 100, so fadeDistance is 200; a scroll
        // offset of 50 gives 100 / 200 * 50 = 25, and 200 or more gives 100.
        return if (!listState.layoutInfo.visibleItemsInfo.isEmpty() && listState.firstVisibleItemIndex == 0) {
            val fadeDistance =
                listState.layoutInfo.visibleItemsInfo.get(0).size - minOffset
            val scrollOffset =
                listState.firstVisibleItemScrollOffset
            Math.min(
                minOffset / fadeDistance * scrollOffset,
                minOffset
            )
        } else if (!listState.layoutInfo.visibleItemsInfo.isEmpty() && listState.firstVisibleItemIndex != 0) {
            minOffset
        } else {
            // With no visible items, the result is 0.
            0f
        }
    }
}
