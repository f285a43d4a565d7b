/*
 * Refreshes an album's favorite state on any non-null event. Unless a load is already running, it
 * sets the loading flag and launches updateFavoriteAlbumJob in the view model's scope.
 */
package app.ui2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.viewmodel2.updateFavoriteAlbumJob
import jp.alvono.recmusic.model.AlbumDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RefreshAlbumDetailAction(private val viewModel: AlbumDetailFragment) : (Event<Unit>?) -> Unit {
    override fun invoke(event: Event<Unit>?) {
        if (event == null) return
        // Captured before loading changes, so the job works on the album shown when the event
        // arrived.
        val targetAlbum: AlbumDetail.Cloud = viewModel.detailViewModel.uiStateFlow.value.albumDetail

        val vm = viewModel.detailViewModel
        // Drops events that arrive while loading is true, so jobs never overlap.
        if (!vm.uiStateFlow.value.loading) {
            vm.uiState.update {
                it.copy(
                    loading = true
                )
            }
            val job: suspend CoroutineScope.() -> Unit = { updateFavoriteAlbumJob(vm, targetAlbum) }
            vm.viewModelScope.launch(block = job)
        }
    }
}
