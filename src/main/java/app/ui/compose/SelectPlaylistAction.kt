/*
 * A click action that wraps the view model's current playlist in an Event and posts it to
 * removeEvent.
 */
package app.ui.compose

import app.event.Event
import kotlin.jvm.internal.Lambda
import app.viewmodel2.PlaylistDetailViewModel3

internal class SelectPlaylistAction(
    private val viewModel: PlaylistDetailViewModel3
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        val playlist = viewModel.playlist.value
        // When no playlist is loaded, the call does nothing, so no removal event is posted.
        if (playlist != null) {
            viewModel.removeEvent.value = Event(playlist)
        }
    }
}
