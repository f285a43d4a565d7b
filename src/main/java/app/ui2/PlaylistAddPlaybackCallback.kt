package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlaybackInfo
import app.viewmodel2.PlaylistDetailViewModel.PlaylistDetailUiState

class PlaylistAddPlaybackCallback(
    private val musicViewModel: PlaylistDetailFragment,
    private val fragment: PlaylistDetailFragment
) : (Event<ItemMusic.Cloud>?) -> Unit {
    /**
     * uiStateFlow must currently hold a PlaylistDetailUiState, and the event is taken once
     * (a null or already taken one does nothing). The playlist detail decides the add-to-playing-list info.
     */
    override fun invoke(event: Event<ItemMusic.Cloud>?) {
        val item = (musicViewModel.detailViewModel.uiStateFlow.value as PlaylistDetailUiState).playlistDetail
        val playbackInfo = PlaybackInfo.toAddPlayingListPlaybackInfo(item)
        ContextMenuDialogFragment.show(musicViewModel,
            event?.contentIfNotHandled as ItemMusic? ?: return,
            fragment.title,
            playbackInfo)
    }
}
