/*
 * Sends an item album's favorite change through the use case on the IO dispatcher and reports the
 * outcome to AlbumDetailViewModel2. Both branches clear favoriteInProgress and emit a
 * favoriteResultEvent that pairs the success flag with the album.
 */
package app.viewmodel2

import app.event.Event
import app.usecase.UpdateFavoriteAlbumBlock
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

internal suspend fun updateItemAlbumFavorite(viewModel: AlbumDetailViewModel2, cloud: ItemAlbum.Cloud) {
    val response = withContext(Dispatchers.IO) {
        UpdateFavoriteAlbumBlock(cloud, viewModel.favoriteUseCase)()
    }
    when (response) {
        is Result.Success -> {
            viewModel.favoriteInProgress.value = false
            // Favorite変更は成功
            viewModel.favoriteResultEvent.setValue(Event(Pair(true, cloud)))
            // The shown album gets the inverse of cloud's flag; for example, cloud false makes it
            // true.
            viewModel.albumLiveData.value?.let { album ->
                album.isFavorite = cloud.isFavorite.not()
            }
            // Reassigning the same value makes LiveData notify observers of the in-place change.
            viewModel.albumLiveData.value = viewModel.albumLiveData.value
        }
        is Result.Failure -> {
            // Favorite変更は失敗
            viewModel.favoriteResultEvent.setValue(Event(Pair(false, cloud)))
            viewModel.favoriteInProgress.value = false
            val error = response.exception
            when(error) {
                is HttpResponseException -> {
                    viewModel.apiErrorHandler.requestShowApiError(error.errorCode)
                }
                else -> Unit
            }
        }
    }
}
