/*
 * Adds a gift's rows to a lazy list. A detail row is always added, a row built by giftItemContent
 * only while the gift is not expired, and then a spacer row driven by selectedIndex.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import jp.alvono.recmusic.model.GiftDetail

class GiftListContent3(
    private val gift: GiftDetail,
    private val selectedIndex: Int?,
    private val count: Int,
    private val onClick: (Int) -> Unit

) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            GiftDetailItem(gift)
        }
        if (!gift.isExpired) {
            scope.item {
                giftItemContent(
                    gift,
                    count,
                    onClick
                )(this)
            }
        }
        scope.spacerItem(selectedIndex)
    }
}
