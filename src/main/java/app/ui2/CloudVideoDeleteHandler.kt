package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * A video unchecked in the video cache delete list leaves the selection (CloudVideoCacheAddAction
 * adds it).
 */
class CloudVideoDeleteHandler(private val fragment: CloudVideoCacheDeleteFragment) : (Event<ItemVideo>?) -> Unit {
    override fun invoke(event: Event<ItemVideo>?) {
        // Only cloud videos are selectable; other kinds are dropped.
        val cloudVideo = event?.contentIfNotHandled as? ItemVideo.Cloud ?: return
        val viewModel = fragment.deleteViewModel
        // While a delete is in progress the selection is frozen.
        if (!viewModel.isDeleteRequested) {
            viewModel.selectedItems.remove(cloudVideo)
            viewModel.hasSelection.value = viewModel.selectedItems.isNotEmpty()
            viewModel.updateAllSelected()
        }
    }
}
