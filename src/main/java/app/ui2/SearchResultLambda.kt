/*
 * Plays a tie-up track tapped on the search results' all tab, once per event. A null event, one
 * already taken, or a non-Cloud payload does nothing. Before playing, the keyword is saved and the
 * tap is logged.
 */
package app.ui2

import app.ui.list.SectionedMusicAdapter
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class SearchResultLambda(
    private val host: AllTabFragment,
    private val target: AllTabFragment,
) : (app.event.Event<*>?) -> Unit {
    override fun invoke(event: app.event.Event<*>?) {
        val music = event?.contentIfNotHandled as? ItemMusic.Cloud ?: return

        // The keyword is saved first and then read again for the log.
        host.searchResultViewModel.saveSearchText(
            host.searchResultViewModel.searchKeywordLiveData.value
        )
        val analytics = target.firebaseAnalyticsHelper
        val value = host.searchResultViewModel.searchKeywordLiveData.value
        // The position logged is the track's index in the tie-up adapter, and a null keyword is
        // logged as empty.
        analytics.logSearchResultTieUp(
            (target.binding.tieupList.adapter as SectionedMusicAdapter).indexOfTrack(music),
            "検索_検索結果_すべてタブ",
            value ?: "",
            music.artistName,
            music.title
        )
        // Plays under the same screen label, with the search tie-up screen type and this tab's
        // tag.
        target.mainPlayerViewModel.cloudTrackPlay(
            music,
            "検索_検索結果_すべてタブ",
            PlayerPlaylist.PlayScreenType.SEARCH_RESULT_TIEUP,
            AllTabFragment.TAG,
            "Tieup"
        )
    }
}
