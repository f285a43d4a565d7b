/*
 * Logs a favorite-playlist analytics event for the playlist carried by an event, passing the list
 * fragment's title along with it.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class FavoritePlaylistHandler(
    private val playlistFragment: PlaylistListFragment
) : (Event<*>?) -> Unit {

    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as Pair<Boolean, ItemPlaylist>?)?.let { (isFavorite, playlist) ->
            playlistFragment.firebaseAnalyticsHelper.apply {
                logFavoritePlaylist(playlistFragment.title, playlist)
            }
        }
    }
}
