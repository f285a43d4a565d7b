/*
 * Loads one user playlist's detail through the library use case into the view model's
 * myPlaylistDetail, and reports HTTP API errors.
 */
package app.viewmodel2

import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.toDefault
import app.result.Result

internal suspend fun fetchMyPlaylistDetailJob(viewModel: PlaylistViewModelBase, activeList: ItemPlaylist.User) {

    // Not wrapped in withContext, so this runs on the caller's dispatcher.
    when (val result = viewModel.libraryUseCase.invokeMyPlaylistDetail(activeList.playlistId)) {
            is Result.Success -> {
                    viewModel.myPlaylistDetail.value = result.value.toDefault(true)
            }
            is Result.Failure -> {
                val exception = result.exception
                // Non-HTTP failures are dropped, so the previous detail stays.
                when(exception) {
                    is HttpResponseException -> {
                        viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
                    }
                    else -> Unit
                }
            }
        }
}
