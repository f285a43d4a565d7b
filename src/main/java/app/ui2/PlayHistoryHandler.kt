/*
 * Starts playback of the history list from the tapped cloud track, once per event. Nothing plays
 * if the history list has no value.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class PlayHistoryHandler(val sourceModel: HistoryHost, val targetModel: HistoryHost) : (Event<ItemMusic.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        event?.contentIfNotHandled?.let { music ->
            val list = sourceModel.playbackHistoryMusicViewModel.musicItems.value ?: return
            // The screen tags passed are identifier then HistoryHost.TAG, or only HistoryHost.TAG
            // when identifier is empty.
            targetModel.mainActivityViewModel.simpleListPlayFromSelectedTrack(
                list,
                "再生履歴",
                music,
                "ライブラリ_再生履歴_楽曲",
                PlayerPlaylist.PlayScreenType.HISTORY,
                *if (targetModel.identifier.isNotEmpty()) arrayOf(targetModel.identifier, HistoryHost.TAG)
                else arrayOf(HistoryHost.TAG)
            )
        }
    }
}
