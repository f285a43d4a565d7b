/*
 * Removes the event's cloud video from the history view model's selected set in place; only when a
 * removal happened is the same set reassigned, so LiveData observers are notified.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

class VideoRemoveHandler(private val fragment: PlaybackHistoryVideoFragment) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    val video = (event ?: return).value as ItemVideo.Cloud? ?: return
    val relatedVideoViewModel = fragment.historyViewModel
    val selectedItems = relatedVideoViewModel.selectedItems
    if ((selectedItems.value as MutableSet<ItemVideo.Cloud>?)?.remove(video) == true) {
      selectedItems.value = selectedItems.value // trigger observers
    }
  }
}
