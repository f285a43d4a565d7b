/*
 * Composable callback that renders a GiftRow for one gift, passing its click handler straight
 * through.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import jp.alvono.recmusic.model.ItemGift

internal class GiftItemContent2(
    val gift: ItemGift,
    val onClick: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        GiftRow(
            gift = gift,
            onClick = onClick
        )
    }
}
