/*
 * Reports how far the list has scrolled through its first item, as a fraction of that item's size.
 * Nothing visible gives 0, and 1 is returned once index 0 is no longer first.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

private class ScrollFractionProvider(private val listState: LazyListState) : () -> Float {
    override fun invoke(): Float {
        return if (listState.layoutInfo.visibleItemsInfo.isEmpty() || listState.firstVisibleItemIndex != 0) {
            if (listState.layoutInfo.visibleItemsInfo.isEmpty()) 0f else 1f
        } else {
            // Example: an offset of 50 px on a 200 px first item gives 0.25.
            listState.firstVisibleItemScrollOffset.toFloat() / listState.layoutInfo.visibleItemsInfo[0].size.toFloat()
        }
    }
}
