/*
 * Plays the playback-history list, starting at the local track an event carries, with the history
 * title, screen key and HISTORY screen type. Nothing happens for a null or handled event, or while
 * the history list's value is null.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class HistoryPlayHandler(private val viewModel: HistoryHost, private val helper: HistoryHost) : Function1<Event<ItemMusic.Local>?, Unit> {
    override fun invoke(event: Event<ItemMusic.Local>?) {
        (event?.contentIfNotHandled as ItemMusic.Local? ?: return).let { music ->
            viewModel.playbackHistoryMusicViewModel.musicItems.value?.let {
                helper.mainActivityViewModel.listPlayFromSelectedTrack(
                    musics = it,
                    playerTitle = "再生履歴",
                    music = music,
                    screenKey = "ライブラリ_再生履歴_楽曲",
                    trackingFlag = false,
                    playScreenType = PlayerPlaylist.PlayScreenType.HISTORY,
                    targetTags = (if (helper.identifier.isNotEmpty()) {
                        // The identifier goes before HistoryHost.TAG only when it is non-empty;
                        // otherwise TAG is used alone.
                        arrayOf(helper.identifier, HistoryHost.TAG)
                    } else {
                        arrayOf(HistoryHost.TAG)
                    })
                )
            }
        }
    }
}
