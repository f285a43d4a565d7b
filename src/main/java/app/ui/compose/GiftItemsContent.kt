package app.ui.compose

import androidx.compose.runtime.Composable
import jp.alvono.recmusic.model.ItemGift

/** Indexed gift item content for a lazy list, each row followed by a divider. */
class GiftItemsContent(
    private val gifts: List<ItemGift>,
    private val onItemClick: (Int) -> Unit
) {
    /**
     * realIndex must be within gifts; an index past the end throws.
     */
    @Composable
    operator fun androidx.compose.foundation.lazy.LazyItemScope.invoke(realIndex: Int) {
        val gift = gifts[realIndex]
        // Keyed on the callback and index, so the click action is rebuilt only when either
        // changes.
        val clickAction = androidx.compose.runtime.remember(onItemClick, realIndex) {
            ItemClickAction3(onItemClick, realIndex)
        }
        GiftRow(gift = gift, onClick = clickAction)
        GiftListDivider()
    }
}
