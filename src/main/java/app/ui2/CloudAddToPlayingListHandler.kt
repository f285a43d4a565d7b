/*
 * Opens the context menu for a cloud track carried by an unhandled event. The menu gets playback
 * info for adding to the playing list, built from the source screen's play screen type id.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo

class CloudAddToPlayingListHandler(val sourceViewModel: OfflineChildMusicFragment, val targetViewModel: OfflineChildMusicFragment) : (Event<ItemMusic.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        val addMusic = event?.contentIfNotHandled as ItemMusic.Cloud? ?: return
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(sourceViewModel.playScreenType.id)
        ContextMenuDialogFragment.show(targetViewModel, addMusic, "ライブラリ_オフライン_楽曲", playbackInfo)
    }
}
