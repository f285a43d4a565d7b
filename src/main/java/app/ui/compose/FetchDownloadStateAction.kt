/*
 * Callback object that forwards each call to the item model's fetchDownloadState.
 */
package app.ui.compose

import app.viewmodel2.ItemMusicViewModel2

internal class FetchDownloadStateAction(
    val model: ItemMusicViewModel2
): () -> Unit {
    override fun invoke() {
        model.fetchDownloadState()
    }
}
