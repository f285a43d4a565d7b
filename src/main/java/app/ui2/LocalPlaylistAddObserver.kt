/*
 * Shows the context menu for a local track picked in a playlist detail screen. It attaches
 * playback info that toAddPlayingListPlaybackInfo builds from the loaded playlist.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaybackInfo

class LocalPlaylistAddObserver(
    private val playlistFragment: MyPlaylistDetailFragment,
    private val fragment: MyPlaylistDetailFragment
) : (Event<ItemMusic.Local>?) -> Unit {

    override fun invoke(event: Event<ItemMusic.Local>?) {
        // The playlist detail is read before the event is checked. When no detail is loaded,
        // PlaybackInfo.EMPTY is used.
        val detail = playlistFragment
            .playlistDetailViewModel
            .playlistDetail.value as MyPlaylistDetail.Default?
        val playlistInfo =
            detail?.let { PlaybackInfo.toAddPlayingListPlaybackInfo(it) } ?: PlaybackInfo.EMPTY
        // The event value is taken once here: a null event or an already taken value does
        // nothing.
        ContextMenuDialogFragment.show(
            playlistFragment,
            event?.contentIfNotHandled as ItemMusic.Local? ?: return,
            "ライブラリ_Myプレイリスト詳細",
            playlistInfo
        )
    }
}
