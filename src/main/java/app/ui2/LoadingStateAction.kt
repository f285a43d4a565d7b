/*
 * Reloads the my-playlist list on every call, ignoring the event entirely.
 */
package app.ui2

import app.event.Event

class LoadingStateAction(
    private val fragment: PlaylistEditFragment,
) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        fragment.viewModel.updateMyPlaylistList()
    }
}
