package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaybackInfo

/**
 * Opens the menu of a row's track (its menu button), played within the playlist, falling back to
 * PlaybackInfo.EMPTY when no detail is loaded.
 */
class PlaylistAddHandler(private val viewModel: MyPlaylistDetailFragment, private val helper: MyPlaylistDetailFragment) : Function1<Event<ItemMusic.Cloud>?, Unit> {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        val model = viewModel.playlistDetailViewModel

        // When the value is not a Default detail, this cast throws; a null value falls through to
        // EMPTY.
        val playlist = (model.playlistDetail.value as MyPlaylistDetail.Default?)
            ?.let {
                PlaybackInfo.toAddPlayingListPlaybackInfo(it)
            } ?: PlaybackInfo.EMPTY
        (event?.contentIfNotHandled as ItemMusic? ?: return).let {
            ContextMenuDialogFragment.show(viewModel, it, "ライブラリ_My\u30D7\u30EC\u30A4\u30EA\u30B9\u30C8\u8A73\u7D30", playlist)
        }
    }
}
