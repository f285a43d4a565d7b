package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * Plays history starting from the tapped track; nothing happens while the music list is still
 * null.
 */
class HistoryPlayHandler(private val viewModel: HistoryHost, private val helper: HistoryHost) : Function1<Event<ItemMusic.Local>?, Unit> {
    override fun invoke(p1: Event<ItemMusic.Local>?) {
        (p1?.value as ItemMusic.Local).let { music ->
            viewModel.playbackHistoryMusicViewModel.musicItems.value?.let {
                helper.mainActivityViewModel.listPlayFromTrack(
                    tracks = it,
                    viewName = "再生履歴",
                    startingTrack = music,
                    display = "ライブラリ_再生履歴_楽曲",
                    screenType = PlayerPlaylist.PlayScreenType.HISTORY,
                    tag = *(if (helper.identifier.isNotEmpty()) {
                        arrayOf(helper.identifier, HistoryHost.TAG)
                    } else {
                        arrayOf(HistoryHost.TAG)
                    })
                )
            }
        }
    }
}
