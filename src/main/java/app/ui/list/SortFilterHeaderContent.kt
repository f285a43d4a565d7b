/*
 * A composable function object that renders FilterSectionTitle with the item's label. Any item
 * other than HeaderSortFilterTitleItem makes the cast throw when composed.
 */
package app.ui.list

import androidx.compose.runtime.Composable
import app.ui.compose.FilterSectionTitle
import jp.alvono.recmusic.model.ListItem

internal class SortFilterHeaderContent(
    private val item: ListItem,
): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        FilterSectionTitle(
            title = (item as ListItem.HeaderSortFilterTitleItem).labelString
        )
    }
}
