package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.PlayerPlaylist

class HistoryPlaylistAction(
    private val historyFragment: PlaybackHistoryMusicFragment,
    private val playerOwner: PlaybackHistoryMusicFragment
) : (Event) -> Unit by {
    /**
     * Nothing plays while the history list is still null.
     */
    historyFragment.playbackHistoryMusicViewModel.musicList.value?.let {
        playerOwner.mainActivityViewModel.listPlay(
            it,
            "再生履歴",
            playShuffle = false,
            "ライブラリ_再生履歴_楽曲",
            PlayerPlaylist.PlayScreenType.HISTORY,
            *if (playerOwner.identifier.isNotEmpty()) {
                arrayOf(playerOwner.identifier, PlaybackHistoryMusicFragment.TAG)
            } else {
                arrayOf(PlaybackHistoryMusicFragment.TAG)
            }
        )
    }
}
