package app.ui.compose

import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Does nothing while playlist is null, so no event is sent before a playlist is loaded.
 */
class PlaylistSelectAction(private val state: PlaylistDetailViewModel3) : () -> Unit {
	override fun invoke() {
		state.playlist.value?.let { itemPlaylist ->
			state.playlistEvent.value = Event(itemPlaylist)
		}
	}
}
