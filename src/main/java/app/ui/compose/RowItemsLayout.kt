/*
 * Lays out one row of a grid built on a lazy list, giving each of `columns` slots an equal share
 * of the width. Item positions come from the row index, so each row shows its own slice of `items`
 * in order.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.RowItemsLayout(
    rowIndex: Int,
    columns: Int,
    modifier: Modifier,
    horizontalArrangement: Arrangement.Horizontal,
    itemCount: Int,
    items: List<Any>,
    itemContent: @Composable BoxScope.(Any) -> Unit
) {

    Row(
        modifier = modifier,
        horizontalArrangement = horizontalArrangement
    ) {
        for (columnIndex in 0 until columns) {
            // Items are laid out row by row: with columns = 3 and rowIndex = 2, the slots read
            // items 6, 7 and 8.
            val itemIndex = rowIndex * columns + columnIndex
            // Requires itemCount <= items.size, or indexing throws. With itemCount = 7 in that
            // example, item 6 is drawn and slots 7 and 8 become spacers.
            if (itemIndex < itemCount) {
                val item = items[itemIndex]
                Box(
                    modifier = Modifier.weight(1f, true),
                    propagateMinConstraints = true,
                ) {
                    itemContent(item)
                }
            } else {
                // The spacer takes the same weight as a filled slot, so a short last row keeps its
                // cells aligned with the full rows above.
                Spacer(Modifier.weight(1f, true))
            }
        }
    }
}
