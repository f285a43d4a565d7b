/*
 * Compose content for a header row: it casts the given item to HeaderSortFilterToggleItem and
 * shows StreamingFilterSection with the item's label and filter-menu view model; any other item
 * type throws on invoke.
 */
package app.ui.list

import androidx.compose.runtime.Composable
import app.ui.compose.StreamingFilterSection
import jp.alvono.recmusic.model.ListItem

class HeaderSortFilterToggleContent(private val item: ListItem) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val headerItem = item as ListItem.HeaderSortFilterToggleItem
        StreamingFilterSection(
            text = headerItem.labelString,
            orderListFilterMenuViewModel = headerItem.viewModel,
        )
    }
}
