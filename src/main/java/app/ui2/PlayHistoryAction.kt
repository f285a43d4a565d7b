package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * The header's shuffle button on the play-history songs page: plays the whole history shuffled.
 */
class PlayHistoryAction(
    private val historyFragment: HistoryHost,
    private val playerOwner: HistoryHost
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Nothing plays while the history list is still null, nor for a tap taken before.
        event?.contentIfNotHandled ?: return
        historyFragment.playbackHistoryMusicViewModel.musicItems.value?.let {
            playerOwner.mainActivityViewModel.listPlay(
                it,
                "再生履歴",
                true,
                "ライブラリ_再生履歴_楽曲",
                false,
                PlayerPlaylist.PlayScreenType.HISTORY,
                *if (playerOwner.identifier.isNotEmpty()) {
                    arrayOf(playerOwner.identifier, HistoryHost.TAG)
                } else {
                    arrayOf(HistoryHost.TAG)
                }
            )
        }
    }
}
