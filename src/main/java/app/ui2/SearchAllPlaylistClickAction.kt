/*
 * Opens the playlist carried by a search result event through target.openPlaylist, with a fixed
 * screen label. Null content opens nothing.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import app.ui2.SearchResultFragment as PlaylistSearchFragment

/** 検索ロジック */
class SearchAllPlaylistClickAction(
    val target: PlaylistSearchFragment,
    val fragment: PlaylistSearchFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemPlaylist?)?.run {
            target.openPlaylist(
                fragment,
                this,
                "検索_検索結果_プレイリストタブ"
            )
        }
    }
}
