/*
 * Bundles a gift list, its click handler and an index, and renders them through GiftListContent
 * when invoked.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import jp.alvono.recmusic.model.ItemGift

class ItemGiftListLambda(val giftList: List<ItemGift>, val onClick: (Int) -> Unit, val selectedIndex: Int?) {
    @Composable
    operator fun invoke() = GiftListContent(list = giftList, onClick = onClick, bottomPaddingResource = selectedIndex)
}
