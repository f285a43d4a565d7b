package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo
import kotlin.jvm.internal.Lambda

class AddCloudVideoHandler(private val owner: PlaybackHistoryVideoFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            val v = event.value as ItemVideo.Cloud?
            if (v != null) {
                val vm = owner.historyViewModel
                val items = vm.selectedItems.value as MutableSet<ItemVideo.Cloud>?
                // The list is re-posted only when add reports a change, so a duplicate that leaves
                // a set unchanged notifies no one.
                if (items?.add(v) ?: false) {
                    // Setting the same list again notifies observers of the change made in place.
                    vm.selectedItems.apply { value = value }
                }
            }
        }
    }
}
