/*
 * Invoking it asks the wrapped music item to emit its share.
 */
package app.ui.compose

import app.viewmodel2.ItemMusicViewModel2

class ItemClickAction(
    val item: ItemMusicViewModel2
) : () -> Unit {
    override fun invoke() {
        item.emitShare()
    }
}
