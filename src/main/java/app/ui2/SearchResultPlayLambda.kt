/*
 * Handles a tap on a cloud track in the search all-tab. It saves the current keyword and logs the
 * track's adapter position, the keyword, the artist and the title. It then starts cloud playback
 * with the SEARCH_RESULT_MUSIC screen type, and logging and playback share one screen label.
 */
package app.ui2

import app.event.Event
import app.ui.list.SectionedMusicAdapter
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import kotlin.Function1

class SearchResultPlayLambda(
    val owner: AllTabFragment,
    val otherOwner: AllTabFragment
) : Function1<Event<*>?, Unit> {
    override fun invoke(event: Event<*>?) {
        val music = event?.contentIfNotHandled as ItemMusic.Cloud? ?: return
        owner.searchResultViewModel.saveSearchText(owner.searchResultViewModel.searchKeywordLiveData.value)
        val analytics = otherOwner.firebaseAnalyticsHelper
        // saveSearchText receives the raw keyword, which may be null, while logging substitutes an
        // empty string.
        val keyword = owner.searchResultViewModel.searchKeywordLiveData.value ?: ""
        val artistName = music.artistName
        val title = music.title
        // The adapter must be a SectionedMusicAdapter; a null or different adapter makes the cast
        // throw.
        val index = otherOwner.binding.musicList.adapter.let {
            (it as SectionedMusicAdapter).indexOfTrack(music)
        }
        analytics.logSearchResultMusic(
            index,
            "検索_検索結果_すべてタブ",
            keyword,
            artistName,
            title
        )
        otherOwner.mainPlayerViewModel.cloudTrackPlay(
            music,
            "検索_検索結果_すべてタブ",
            PlayerPlaylist.PlayScreenType.SEARCH_RESULT_MUSIC,
            AllTabFragment.TAG,
            "Music"
        )
    }
}
