package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist

class SearchResultPlayLambda2(
    private val searchResultAllFragment: AllTabFragment,
    private val fragment: AllTabFragment,
) : Function1<Event<*>?, Unit> {
    /**
     * A value that is not ItemMusic.Cloud makes the cast throw; a null event, or one already taken
     * when the view was rebuilt, opens no menu.
     */
    override fun invoke(event: Event<*>?) {
        val it = event?.contentIfNotHandled ?: return
        // Playback uses the TIEUP play-screen id even though the screen name is the "all" tab.
        ContextMenuDialogFragment.show(
            fragment,
            it as ItemMusic.Cloud,
            "検索_検索結果_すべてタブ",
            PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.SEARCH_RESULT_TIEUP.id)
        )
    }
}
