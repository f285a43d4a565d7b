/*
 * Renders the gift list screen with the gift list and player view models taken from the owning
 * fragment.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.ui.compose.GiftListScreen

/**
 * Gift list composable
 */
class GiftListComposable(
    private val owner: GiftListFragment
) {

    @Composable
    operator fun invoke() {
        GiftListScreen(owner.giftListViewModel, owner.playerViewModel)
    }
}
