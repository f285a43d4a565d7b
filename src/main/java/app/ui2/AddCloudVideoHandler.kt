/*
 * Adds the cloud video carried by an event to the history view model's selected set, then
 * republishes that set so its observers see the change.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda

class AddCloudVideoHandler(private val owner: PlaybackHistoryVideoFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            val video = event.value as ItemVideo.Cloud?
            if (video != null) {
                val viewModel = owner.historyViewModel
                val items = viewModel.selectedItems.value as MutableSet<ItemVideo.Cloud>?
                if (items?.add(video) ?: false) {
                    // Reassigns the same set to notify observers. This is skipped for a null set
                    // or for a video already in the set.
                    viewModel.selectedItems.apply { value = value }
                }
            }
        }
    }
}
