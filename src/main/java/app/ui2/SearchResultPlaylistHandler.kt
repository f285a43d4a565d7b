package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist
import app.ui.list.PlaylistAdapter
import kotlin.Function1

// リスナー：すべてタブでのプレイリスト選択を処理
class SearchResultPlaylistHandler(
    private val fragment: AllTabFragment,
    private val fragment2: AllTabFragment
) : Function1<Event<ItemPlaylist?>?, Unit> {
    override fun invoke(event: Event<ItemPlaylist?>?) {
        // The keyword is saved to search history before the selection is logged and the playlist
        // is opened.
        val data = event?.contentIfNotHandled ?: return
        fragment.searchResultViewModel
            .saveSearchText(fragment.searchResultViewModel.searchKeywordLiveData.value)
        // The index comes from the current adapter, so the adapter must be a PlaylistAdapter.
        // A null keyword is logged as an empty string.
        fragment2.firebaseAnalyticsHelper.logSearchResultPlaylist(
            (fragment2.binding.playlistList.getAdapter() as PlaylistAdapter).indexOfPlaylist(data),
            "検索_検索結果_すべてタブ",
            fragment.searchResultViewModel.searchKeywordLiveData.value ?: "",
            data.playlistName, "1"
        )
        // The selected playlist is opened with the all-tab source label and AllTabFragment.TAG.
        fragment2.mainPlayerViewModel.itemPlaylistPlay(
            data,
            "検索_検索結果_すべてタブ",
            false,
            AllTabFragment.TAG,
            "Playlist"
        )
    }
}
