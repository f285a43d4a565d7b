/*
 * Handles a tapped cloud track in search results. It saves the keyword, logs the track and its
 * position in the results to analytics, and then plays the track from the search-result screen. A
 * null or already-handled event does nothing.
 */
package app.ui2

import app.ui.list.MusicListAdapter
import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class MusicSearchSelectHandler(private val fragment: SearchResultFragment4, private val host: SearchResultFragment4) : Function1<Event<ItemMusic.Cloud>?, Unit> {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        event?.contentIfNotHandled?.let {
            val viewModel = fragment.searchResultViewModel
            // Saves the keyword to the search history before it is logged.
            viewModel.saveSearchText(viewModel.searchKeywordLiveData.value)
            // The position comes from the result list's adapter, which must be a MusicListAdapter;
            // a null keyword is logged as an empty string.
            host.firebaseAnalyticsHelper.logSearchResultMusic(
                searchResultNo = (host.binding.resultList.adapter as MusicListAdapter)
                    .indexOfTrack(it),
                screenName = host.screenName,
                searchWord = viewModel.searchKeywordLiveData.value ?: "",
                artistName = it.artistName,
                musicTitle = it.title
            )
            (host.mainViewModelLazy.value as MainActivityForPlayerViewModel)
                .cloudTrackPlay(
                    it,
                    host.screenName,
                    PlayerPlaylist.PlayScreenType.SEARCH_RESULT_MUSIC,
                    SearchResultContentsFragment.TAG, "Music"
                )
        }
    }
}
