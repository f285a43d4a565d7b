/*
 * Opens the track context menu for an offline album track, with playback info built from the album
 * currently held by the owner's view model.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo

class PlayOfflineAlbumAction(
    private val owner: AlbumDetailOfflineFragment,
    private val self: AlbumDetailOfflineFragment
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        p1 as Event<ItemMusic.Cloud>?

        val track = p1?.contentIfNotHandled as ItemMusic.Cloud? ?: return

        val item = (owner.albumDetailViewModelLazy.offlineDetail.value as AlbumDetail.Offline?)
        // If no offline detail is loaded yet, PlaybackInfo.EMPTY is passed instead.
        val playbackInfo = item?.let { PlaybackInfo.toAddPlayingListPlaybackInfo(it.itemAlbum, true) } ?: PlaybackInfo.EMPTY

        ContextMenuDialogFragment.show(owner, track, "ライブラリ_オフライン_アルバム詳細", playbackInfo)
    }
}
