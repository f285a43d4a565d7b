package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist
import kotlin.Function1

class SearchResultPlayHandler(
    private val fragment: SearchResultFragment4,
    private val fragment2: SearchResultFragment4
) : Function1<Event<ItemMusic.Cloud?>?, Unit> {
    override fun invoke(event: Event<ItemMusic.Cloud?>?) {
        // A null event or one already taken shows no menu. Playback is tagged with the
        // SEARCH_RESULT_MUSIC screen id.
        ContextMenuDialogFragment.show(
            fragment2,
            event?.contentIfNotHandled as ItemMusic.Cloud? ?: return,
            fragment.screenName,
            PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.SEARCH_RESULT_MUSIC.id)
        )
    }
}
