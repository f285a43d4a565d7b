package app.ui2

import jp.alvono.recmusic.model.ItemMyPlaylist
import jp.alvono.recmusic.model.toItemPlaylistUser

/**
 * Shows the context menu of a library playlist from the event, which needs the loaded profile.
 */
class LibraryPlaylistLambda(
    private val host: LibraryFragment,
    private val target: LibraryFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        // Any payload that is not a Library entry is ignored.
        val libraryList = (event?.contentIfNotHandled as ItemMyPlaylist?) as? ItemMyPlaylist.Library ?: return
        val value = host.libraryViewModel.profile.value
        // If the profile has not loaded yet, the tap does nothing.
        if (value != null) {
            val itemPlaylistUser = libraryList.toItemPlaylistUser(value)
            ContextMenuDialogFragment.showPlaylist(host, itemPlaylistUser, "ライブラリ")
        }
    }
}
