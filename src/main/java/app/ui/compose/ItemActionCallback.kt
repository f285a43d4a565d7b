/*
 * Forwards an item action to the item's navigate emission.
 */
package app.ui.compose

import app.viewmodel2.ItemMusicViewModel2

internal class ItemActionCallback(private val item: ItemMusicViewModel2) : () -> Unit {
    override fun invoke() = item.emitNavigate()
}
