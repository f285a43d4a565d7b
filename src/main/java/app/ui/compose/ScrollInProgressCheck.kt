/*
 * Exposes, as a () -> Boolean, whether the given lazy list is scrolling right now.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

class ScrollInProgressCheck(private val listState: LazyListState) : () -> Boolean {
    override fun invoke(): Boolean = listState.isScrollInProgress
}
