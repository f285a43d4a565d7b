package app.ui2

import app.dialog.AlbumPlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.PlaylistType
import kotlin.jvm.internal.Lambda

/**
 * Opens a playlist from a home event; both constructor fragments are HomeFragment, and only
 * fragment is used.
 */
class PlaylistPlayAction2(
    val owner: HomeFragment,
    val fragment: HomeFragment
) : Lambda<Unit>(1), Function1<Event<Pair<ItemPlaylist, PlaylistType>>?, Unit> {
    override fun invoke(value: Event<Pair<ItemPlaylist, PlaylistType>>?) {
        // Reading value does not consume the event, so a repeated delivery of the same event opens the
        // playlist again.
        value?.contentIfNotHandled?.let { (playlist, type) ->
            AlbumPlaylistActions.openPlaylist(fragment, playlist, "From", HomeFragment.TAG, type.tag)
        }
    }
}
