package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.viewmodel2.RemoveFavoritePlaylistCoroutine
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel
import kotlinx.coroutines.launch

/**
 * Removes the playlist held by the detail screen's UI state from the favourites when a non-null event
 * arrives (the private playlist screen's remove request, PrivatePlaylistViewModel.addResult).
 */
internal class PlaylistSaveAction(
    private val screen: PlaylistDetailFragment,
    private val viewModel: PrivatePlaylistViewModel
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event != null) {
            // Reads the state value at event time, so the removed detail is the one shown when the
            // event fired.
            val playlist = screen.detailViewModel.uiStateFlow.value.playlistDetail
            viewModel.viewModelScope.launch {
                RemoveFavoritePlaylistCoroutine(playlist, viewModel).run()
            }
        }
    }
}
