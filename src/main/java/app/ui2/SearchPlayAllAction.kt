package app.ui2

import app.event.Event
import app.playback.PlaybackActions
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * A music row's add action in the all-results search tab: the track is added to the playing list,
 * attributed to the search result music screen.
 */
class SearchPlayAllAction(
    private val searchResultAllFragment: AllTabFragment,
    private val fragment: AllTabFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val music = event?.contentIfNotHandled as ItemMusic.Cloud? ?: return
        PlaybackActions.play(
            fragment,
            music,
            "検索_検索結果_すべてタブ",
            PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.SEARCH_RESULT_MUSIC.id)
        )
    }
}
