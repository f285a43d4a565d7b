/*
 * Drops a cloud track delivered by a one-shot event from the cache-delete selection and refreshes
 * that view model's selection state.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import kotlin.Function1

class CacheDeleteItemRemover(
    private val fragment: CloudMusicCacheDeleteFragment
) : Function1<Event<ItemMusic?>?, Unit> {
    override fun invoke(event: Event<ItemMusic?>?) {
        val data = event?.contentIfNotHandled ?: return
        (data as? ItemMusic.Cloud)?.let { item ->
            val viewModel = fragment.cacheDeleteViewModel
            viewModel.selectedItems.remove(item)
            // Set after the removal, so removing the last selected item clears it.
            viewModel.hasSelection.value = viewModel.selectedItems.isNotEmpty()
            viewModel.updateAllSelected()
        }
    }
}
