/*
 * Returns 60% of the first item's scroll offset while index 0 is first visible, and 0 otherwise.
 * For example, 100 px gives 60.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

private class ScrollOffsetProvider(private val listState: LazyListState) : () -> Float {
    override fun invoke(): Float {
        return if (listState.layoutInfo.visibleItemsInfo.isEmpty() || listState.firstVisibleItemIndex != 0) {
            0f
        } else {
            listState.firstVisibleItemScrollOffset.toFloat() * 0.6f
        }
    }
}
