package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemVideo

/**
 * A row of the history video delete list was unchecked (its videoState event): the video leaves
 * the selection (VideoCheckChangedObserver adds it).
 */
class VideoItemClickObserver(private val fragment: PlaybackHistoryVideoFragment) : (Event<ItemVideo.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemVideo.Cloud>?) {
        val video = event?.contentIfNotHandled ?: return
        val selected = fragment.historyViewModel.selectedItems
        selected.value = (selected.value ?: emptySet()) - video
    }
}
