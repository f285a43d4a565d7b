package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * A music row's menu button in the all-results search tab: the track's menu opens, its playback
 * attributed to the search result music screen.
 */
class SearchPlayAllAction(
    private val searchResultAllFragment: AllTabFragment,
    private val fragment: AllTabFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        val music = event?.contentIfNotHandled as ItemMusic.Cloud? ?: return
        ContextMenuDialogFragment.show(
            fragment,
            music,
            "検索_検索結果_すべてタブ",
            PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.SEARCH_RESULT_MUSIC.id)
        )
    }
}
