package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel
import kotlinx.coroutines.launch

/**
 * Saves the playlist currently held by the detail screen's UI state when a non-null event arrives.
 */
internal class PlaylistSaveAction(
    private val screen: PlaylistDetailFragment,
    private val viewModel: PrivatePlaylistViewModel
) : (Event<*>?) -> Unit {
    override fun invoke(p1: Event<*>?) {
        if (p1 != null) {
            // Reads the state value at event time, so the saved detail is the one shown when the
            // event fired.
            val playlist = screen.detailViewModel.uiStateFlow.value.playlistDetail
            viewModel.viewModelScope.launch {
                viewModel.savePlaylistDetail(playlist)
            }
        }
    }
}
