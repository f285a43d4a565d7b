/*
 * Takes a video from a one-shot event and adds it to the delete screen's selection if it is a
 * cloud video. It then sets the selection flag from the set and refreshes the all-selected state.
 * A null event, one already taken, or a non-cloud video is skipped.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class CloudVideoCacheAddAction(private val cloudVideoCacheDeleteFragment: CloudVideoCacheDeleteFragment) : (Event<ItemVideo>?) -> Unit {
    override fun invoke(event: Event<ItemVideo>?) {
        val video = event?.contentIfNotHandled
        if (video != null) {
            val cloudVideo = video as? ItemVideo.Cloud
            if (cloudVideo != null) {
                val viewModel = cloudVideoCacheDeleteFragment.deleteViewModel
                // Once a delete has been requested, this action adds nothing more to the
                // selection.
                if (!viewModel.isDeleteRequested) {
                    viewModel.selectedItems.add(cloudVideo)
                    viewModel.hasSelection.value = viewModel.selectedItems.isNotEmpty()
                    viewModel.updateAllSelected()
                }
            }
        }
    }
}
