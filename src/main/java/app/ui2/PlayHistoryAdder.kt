package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist
import kotlin.Function1

class PlayHistoryAdder(
    private val viewModel: HistoryHost,
    private val fragment: HistoryHost
) : Function1<Event<ItemMusic?>?, Unit> {
    /**
     * The cast is not a safe cast; taken once: a null event, or one already taken when the view was rebuilt, does nothing.
     */
    override fun invoke(event: Event<ItemMusic?>?) {
        val data = event?.contentIfNotHandled as ItemMusic? ?: return
        // This call opens the track's menu and tags it with the HISTORY screen id, so playback from
        // it is attributed to play history.
        ContextMenuDialogFragment.show(
            fragment,
            data,
            "ライブラリ_再生履歴_楽曲",
            PlaybackInfo.toAddPlayingListPlaybackInfo(PlayerPlaylist.PlayScreenType.HISTORY.id)
        )
    }
}
