/*
 * Loads a playlist's detail on the IO dispatcher, then publishes it to playlistDetail or passes
 * the HTTP error code to the API error handler.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaylistViewModelBase.fetchPlaylistDetail(itemPlaylist: ItemPlaylist) {
    val result = withContext(Dispatchers.IO) {
        playlistUseCase.getPlaylistDetail(itemPlaylist.playlistId)
    }
    // This runs after withContext returns, so the write happens back in the caller's context, not
    // on IO.
    when (result) {
        is Result.Success -> {
            this.playlistDetail.value = result.value
        }
        is Result.Failure -> {
            val e = result.exception
            if (e is HttpResponseException) {
                apiErrorHandler.requestShowApiError(e.errorCode)
            }
        }
    }
}
