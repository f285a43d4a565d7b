/*
 * Draws the read-only playlist row at the given position inside a lazy list item.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.viewmodel2.PlaylistDetailViewModel3

@Composable
private fun LazyItemScope.LazyItemsContent(
    items: List<PlaylistDetailViewModel3>,
    position: Int
) {
    // Index 0 gets 10 dp spacing and every later index gets 16 dp; position must be a valid index
    // into items.
    PlaylistItemWithViewModel(items[position], spacing = if (position == 0) 10.dp else 16.dp, isEditable = false)
}
