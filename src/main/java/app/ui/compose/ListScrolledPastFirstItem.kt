/*
 * Reports, as a reusable lambda, whether a lazy list's first visible item lies past index 0; an
 * empty layout reports false.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

class ListScrolledPastFirstItem(val listState: LazyListState): () -> Boolean {
    override fun invoke(): Boolean {
        val layoutInfo = listState.layoutInfo
        if (layoutInfo.visibleItemsInfo.isEmpty()) {
            return false
        }
        return (listState.firstVisibleItemIndex != 0)
    }
}
