/*
 * Handles a tap on a tie-up search result track: it saves the current search text, logs the choice
 * with its position in the list, and then starts cloud playback of the track.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import app.ui.list.MusicListAdapter

class TieupPlayHandler(
        private val host: SearchResultTieupFragment,
        private val fragment: SearchResultTieupFragment,
) : (Event<*>?) -> Unit {
    /**
     * A null event, a null value, a null track or a value of another type does nothing.
     */
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as? ItemMusic.Cloud)?.let { track ->
            host.searchViewModel.saveSearchText(host.searchViewModel.searchKeywordLiveData.value)
            // Inside apply, screenName, binding and mainViewModel resolve on fragment, while the
            // search view model is always read from host.
            fragment.apply {
                // A null keyword is logged as an empty string; searchResultNo comes from
                // indexOfTrack on the result list's adapter, which the cast requires to be a
                // MusicListAdapter.
                firebaseAnalyticsHelper.logSearchResultTieUp(
                    screenName = screenName,
                    searchWord = this@TieupPlayHandler.host.searchViewModel.searchKeywordLiveData.value ?: "",
                    artistName = track.artistName,
                    title = track.title,
                    searchResultNo = (binding.resultList.adapter as MusicListAdapter).indexOfTrack(track),
                )
                // Playback starts only after logging, tagged with SearchResultContentsFragment.TAG
                // and the tie-up screen type.
                mainViewModel.cloudTrackPlay(
                    track,
                    screenName,
                    PlayerPlaylist.PlayScreenType.SEARCH_RESULT_TIEUP,
                    SearchResultContentsFragment.TAG,
                    "Tieup"
                )
            }
        }
    }
}
