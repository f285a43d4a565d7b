/*
 * Fills the available space with a vertically scrolling list whose items come from
 * GiftListContent, built from the span count, selection and gifts given here.
 */
package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import jp.alvono.recmusic.model.ItemGift

class GiftListContent2(
    val spanCount: Int,
    val selectedId: Int?,
    val gifts: List<ItemGift>,
    val onGiftClick: (Int) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The 8dp padding sits above the first item and below the last one, inside the scrolling
        // area.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 8.dp),
            content = GiftListContent(spanCount, selectedId, gifts, onGiftClick)
        )
    }
}
