/*
 * Adds one lazy-list row per gift, each drawn by a new GiftItemsContent over the whole gift list,
 * then appends a spacer item built from onEmptyClick.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import jp.alvono.recmusic.model.ItemGift

class GiftListContent(
    val selectedIndex: Int,
    val onEmptyClick: Int?,
    val gifts: List<ItemGift>,
    val onGiftClick: (index: Int) -> Unit,
) : Function1<LazyListScope, Unit> {

    override fun invoke(
        scope: LazyListScope,
    ) {
        // With a null key, rows are keyed by position, so item state follows the index rather than
        // the gift.
        scope.items(
            gifts.size,
            key = null,
            itemContent = { index -> with(GiftItemsContent(gifts, onGiftClick)) { invoke(index) } }
        )
        scope.spacerItem(onEmptyClick)
    }
}
