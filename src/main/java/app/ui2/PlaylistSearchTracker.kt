package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.adapter.PlaylistListAdapter
import kotlin.jvm.internal.Lambda

class PlaylistSearchTracker(
    private val host: SearchResultPlaylistFragment,
    private val fragment: SearchResultPlaylistFragment
) : Lambda<Unit>(1), (Event<ItemPlaylist>?) -> Unit {
    override fun invoke(it: Event<ItemPlaylist>?) {
        it?.value?.let { playlist ->

            host.viewModel.saveSearchText(host.viewModel.searchKeywordLiveData.value)
            // Position is found by asking the adapter for the playlist's index; an empty keyword
            // is logged when none is set.
            fragment.firebaseAnalyticsHelper.logSearchResultPlaylist(
                (fragment.binding.recyclerView.adapter as PlaylistListAdapter).indexOfPlaylist(playlist),
                fragment.screenName,
                host.viewModel.searchKeywordLiveData.value ?: "",
                playlist.playlistName,
                "1"
            )

            // Playback runs only for a non-null event value, the same as the logging.
            fragment.playerViewModelDelegate.value.playItemPlaylist(
                playlist,
                "検索_検索結果_プレイリストタブ",
                false,
                SearchResultFragment.TAG, "Playlist"
            )
        }
    }
}
