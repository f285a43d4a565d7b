/*
 * Loads the detail of a cloud album by its id on the IO dispatcher and publishes it to
 * _albumDetail. On failure the previous value stays, and only HttpResponseException errors reach
 * apiErrorHandler with their error code.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BaseAlbumViewModel.fetchAlbumDetail(cloud: ItemAlbum.Cloud) {
    val result = withContext(Dispatchers.IO) {
        albumUseCase.invokeAlbumDetail(cloud.albumId)
    }
    when (result) {
        is Result.Success -> {
            _albumDetail.value = result.data
        }

        is Result.Failure -> {
            val th = result.exception
            when (th) {
                is HttpResponseException -> {
                    apiErrorHandler.requestShowApiError(th.errorCode)
                }
            }
        }
    }
}
