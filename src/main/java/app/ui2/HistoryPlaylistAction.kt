package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.PlayerPlaylist

class HistoryPlaylistAction(
    private val historyFragment: HistoryHost,
    private val playerOwner: HistoryHost
) : (Event<*>?) -> Unit by action@{
    /**
     * Nothing plays while the history list is still null, nor for a tap taken before (given again
     * to the list made again).
     */
    it?.contentIfNotHandled ?: return@action
    historyFragment.playbackHistoryMusicViewModel.musicItems.value?.let {
        playerOwner.mainActivityViewModel.listPlay(
            it,
            "再生履歴",
            false,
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
