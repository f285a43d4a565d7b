/*
 * Toggles an album's favorite flag through the favorite use case off the main thread, then pushes
 * the outcome into the album detail view model. On success the shared AlbumDetail.Cloud is flipped
 * in place, the UI state flow is updated with it, and follow-up actions go through
 * schemeTransitions.retryUpdate. On failure only the loading flag is cleared and HTTP errors are
 * reported.
 */
package app.viewmodel2

import app.dialog.AppActions.retryUpdate
import app.usecase.UpdateFavoriteAlbumBlock
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.AlbumDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.result.Result

internal suspend fun updateFavoriteAlbumJob(viewModel: AlbumDetailViewModel, cloud: AlbumDetail.Cloud) {
    val itemAlbum = cloud.itemAlbum

    val response = withContext(Dispatchers.IO) {
        UpdateFavoriteAlbumBlock(itemAlbum, viewModel.favoriteUseCase)()
    }

    val orig = viewModel.uiState

    when (response) {
        is Result.Success -> {

            viewModel.schemeTransitions.retryUpdate(AlbumDetailViewModel.AlbumDetailAction.FavoriteAlbum(cloud))

            // Flipped before the state update so the copy below carries the new value; for example
            // false becomes true, which also sends Dismiss below.
            cloud.isFavorite = cloud.isFavorite.not()
            cloud.itemAlbum.isFavorite = cloud.isFavorite

            orig.update { prev ->
                prev.copy(

                    albumDetail = cloud,
                    loading = false,
                    isFavorite = cloud.isFavorite,
                )
            }

            viewModel.schemeTransitions.retryUpdate(AlbumDetailViewModel.AlbumDetailAction.UpdateAlbumDetail(cloud))
            if (cloud.isFavorite) {
                viewModel.schemeTransitions.retryUpdate(AlbumDetailViewModel.AlbumDetailAction.Dismiss)
            }
        }
        is Result.Failure -> {
            viewModel.schemeTransitions.retryUpdate(AlbumDetailViewModel.AlbumDetailAction.FavoriteAlbum(cloud))
            orig.update { prev ->
                    prev.copy(loading = false)
            }
            val error = response.exception
            // Other exceptions only clear loading, and no error is shown.
            if (error is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(error.errorCode)
            }
        }
    }
}
