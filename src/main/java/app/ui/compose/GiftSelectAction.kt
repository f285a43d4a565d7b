/*
 * Turns a tap on the gift list into a retry event that carries the selected gift.
 */
package app.ui.compose

import app.event.Event
import jp.alvono.recmusic.model.ItemGift
import jp.alvono.recmusic.ui.viewmodel.GiftListViewModel

/**
 * ギフト一覧の項目選択時のコールバック.
 */
internal class GiftSelectAction(
    private val gifts: List<ItemGift>,
    private val viewModel: GiftListViewModel
) : (Int) -> Unit {
    override fun invoke(listIndex: Int) {
        // Out-of-range or negative indices yield null and are ignored.
        val gift = gifts.getOrNull(listIndex)
        if (gift != null) {
            viewModel.retryEvent.value = Event(gift)
        }
    }
}
