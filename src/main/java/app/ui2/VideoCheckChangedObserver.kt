package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * A row of the history video delete list was checked (its videoResult event): the video joins
 * the selection that "complete" deletes.
 */
class VideoCheckChangedObserver(private val fragment: PlaybackHistoryVideoFragment) : (Event<ItemVideo.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemVideo.Cloud>?) {
        val video = event?.contentIfNotHandled ?: return
        val selected = fragment.historyViewModel.selectedItems
        selected.value = (selected.value ?: emptySet()) + video
    }
}
