package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo

class AlbumPlayAction(
    private val fragment: AlbumDetailFragment,
    private val owner: AlbumDetailFragment
) : (Event<ItemMusic.Cloud>?) -> Unit {
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        // The album is read from the current UI state when the event arrives. If no playing-list
        // info can be built, EMPTY is used.
        val albumDetail = fragment.detailViewModel.uiStateFlow.value.albumDetail
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(albumDetail.itemAlbum)
            ?: PlaybackInfo.EMPTY
        // The track is taken once: a null event, or one already taken when the view was rebuilt, does nothing.
        ContextMenuDialogFragment.show(fragment, event?.contentIfNotHandled as ItemMusic? ?: return, "アルバム詳細", playbackInfo)
    }
}
