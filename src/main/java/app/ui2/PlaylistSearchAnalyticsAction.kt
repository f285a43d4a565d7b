/*
 * For an event whose contentIfNotHandled is a Boolean and playlist pair, logs a favorite-playlist
 * analytics event under a fixed screen key, ignoring the Boolean.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class PlaylistSearchAnalyticsAction(
    private val playlistSearchFragment: GenrePlaylistListFragment
) : (Event<*>?) -> Unit by {
    it?.let { event ->
        (event.contentIfNotHandled as Pair<Boolean, ItemPlaylist>?)?.let { (_, item) ->
            playlistSearchFragment.firebaseAnalyticsHelper.logFavoritePlaylist(
                "検索_テーマ毎プレイリスト一覧", item
            )
        }
    }
}
