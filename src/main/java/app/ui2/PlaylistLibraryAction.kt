/*
 * Opens a library playlist once per event, together with the current profile.
 */
package app.ui2

import app.dialog.PlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.Profile

class PlaylistLibraryAction(
    private val fragment: LibraryFragment,
    private val owner: LibraryFragment,
) : (Event<ItemMyPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemMyPlaylist>?) {
        // Other ItemMyPlaylist kinds give null through the as? cast, so their event is used up
        // with nothing opened.
        val value = event?.contentIfNotHandled as? ItemMyPlaylist.Library
        if (value != null) {
            // Falls back to Profile.EMPTY while no profile is loaded.
            val profile = fragment.libraryViewModel.profile.value ?: Profile.EMPTY
            PlaylistActions.openMyPlaylist(fragment, value, profile)
        }
    }
}
