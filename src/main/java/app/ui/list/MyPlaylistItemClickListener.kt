package app.ui.list

import android.view.View
import app.event.Event
import jp.alvono.recmusic.model.ListItem

/**
 * Set on an edit-list row's artwork: a click sends the row's playlist through the row view model's
 * playlist event.
 */
internal class MyPlaylistItemClickListener(
    private val item: ListItem.EditMyPlaylistItem,
) : View.OnClickListener {

    override fun onClick(view: View) {
        item.viewModel._myPlaylistEvent.value = Event(item.itemMyPlaylist)
    }
}
