/*
 * On a playlist chosen from search results, saves the search keyword, logs the choice with its
 * list position and the keyword, then starts playing the playlist.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import app.ui.list.PlaylistAdapter
import kotlin.jvm.internal.Lambda

class PlaylistSearchTracker(
    private val host: SearchResultFragment,
    private val fragment: SearchResultFragment
) : Lambda<Unit>(1), (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist>?) {
        event?.contentIfNotHandled?.let { playlist ->

            host.searchResultViewModel.saveSearchText(host.searchResultViewModel.searchKeywordLiveData.value)
            // The result list's adapter must be a PlaylistAdapter or this cast throws, and a
            // missing keyword is logged as an empty string.
            fragment.firebaseAnalyticsHelper.logSearchResultPlaylist(
                (fragment.binding.resultList.adapter as PlaylistAdapter).indexOfPlaylist(playlist),
                fragment.screenName,
                host.searchResultViewModel.searchKeywordLiveData.value ?: "",
                playlist.playlistName,
                "1"
            )

            fragment.playerViewModel.itemPlaylistPlay(
                playlist,
                "検索_検索結果_プレイリストタブ",
                false,
                SearchResultFragment.TAG, "Playlist"
            )
        }
    }
}
