/*
 * Wraps the current playlist in an updateEvent; does nothing while the playlist is null.
 */
package app.ui.compose

import app.event.Event
import app.viewmodel2.PlaylistDetailViewModel3

internal class SelectPlaylistAction2(
    val viewModel: PlaylistDetailViewModel3
): () -> Unit {
    override fun invoke() {
        viewModel.playlist.value?.let {
            viewModel.updateEvent.value = Event(it)
        }
    }
}
