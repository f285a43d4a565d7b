/*
 * Shows the context menu for a local track taken from an event, with a fixed string and playback
 * info built from the album currently loaded in the owner's detail view model.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import kotlin.jvm.internal.Lambda

/**
 * Opens the menu of an offline track (its row's menu button), played with its album as the queue.
 */
class PlayOfflineAlbumAction2(
    val owner: AlbumDetailOfflineFragment,
    val viewModel: AlbumDetailOfflineFragment
) : Lambda<Unit>(1), Function1<Event<ItemMusic.Local>?, Unit> {
    override fun invoke(value: Event<ItemMusic.Local>?) {
        (value?.contentIfNotHandled as ItemMusic.Local? ?: return).run {
            ContextMenuDialogFragment.show(
                owner,
                this,
                "\u30e9\u30a4\u30d6\u30e9\u30ea_\u30aa\u30d5\u30e9\u30a4\u30f3_\u30a2\u30eb\u30d0\u30e0\u8a73\u7d30",
                owner.albumDetailViewModelLazy.offlineDetail.value?.let {
                    // Until offlineDetail holds a value, the menu gets PlaybackInfo.EMPTY instead
                    // of album-based info.
                    PlaybackInfo.toAddPlayingListPlaybackInfo(it.itemAlbum, true)
                } ?: PlaybackInfo.EMPTY
            )
        }
    }
}
