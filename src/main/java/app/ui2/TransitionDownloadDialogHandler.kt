package app.ui2

import app.analytics2.UiEvent
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic

/**
 * The playing list's delete button (image_delete): the selected tracks are removed from the
 * session's queue, as tracks are added to it (a description from createMediaMetadata), and the
 * selection is cleared.
 */
class TransitionDownloadDialogHandler(
    private val fragment: ShareFragment,
) : (Event<List<ItemMusic>>?) -> Unit {
    override fun invoke(event: Event<List<ItemMusic>>?) {
        val musics = event?.contentIfNotHandled ?: return
        with(fragment.playerActivityViewModel) {
            musics.forEach { music ->
                mediaSessionConnection.removeQueueItem(createMediaMetadata(music).description)
            }
        }
        fragment.firebaseAnalyticsHelper.logEvent(UiEvent.REMOVE_TRACK_FROM_PLAYING_LIST)
        fragment.clearSelection()
    }
}
