/*
 * Adds a tapped cloud track to the cache-delete selection and refreshes the selection flags,
 * unless a delete has already been requested.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

class CloudMusicCacheSelectAction(
    private val fragment: CloudMusicCacheDeleteFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        event.takeIf { true }?.let {
            val itemMusic = it.contentIfNotHandled as ItemMusic? ?: return@let
            fragment.run {
                // Non-cloud tracks are ignored. The content was taken above, so a second delivery
                // of the same event does nothing.
                val cloud = itemMusic as? ItemMusic.Cloud ?: return@invoke

                val viewModel = cacheDeleteViewModel
                if (viewModel.isDeleteRequested) {
                    return@invoke
                }

                val selectedItems = viewModel.selectedItems
                selectedItems.add(cloud)
                viewModel.hasSelection.value = selectedItems.isNotEmpty()
                viewModel.updateAllSelected()
            }
        }
    }
}
