package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMyPlaylistItem

/**
 * A row's delete button of the playlist edit screen: the tapped item leaves the edited list.
 */
class EditMusicUiStateObserver(private val fragment: MyPlaylistDetailEditFragment) : (Event<ItemMyPlaylistItem>?) -> Unit {
    override fun invoke(event: Event<ItemMyPlaylistItem>?) {
        val item = event?.contentIfNotHandled ?: return
        fragment.editViewModel.removeItem(item)
    }
}
