/*
 * Callback object that forwards each call to the item model's emitShare.
 */
package app.ui.compose

import app.viewmodel2.ItemMusicViewModel2

internal class EmitShareAction(
    val model: ItemMusicViewModel2
): () -> Unit {
    override fun invoke() {
        model.emitShare()
    }
}
