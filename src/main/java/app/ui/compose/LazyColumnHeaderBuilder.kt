/*
 * Builds a lazy list's header by adding one item with the shared header content.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope

val LazyColumnHeaderBuilder: LazyListScope.() -> Unit = {
    item(content = HeaderItemContents.headerItem)
}
