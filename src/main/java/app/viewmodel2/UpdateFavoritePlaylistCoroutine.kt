/*
 * Sends a playlist's favorite change to the use case on the IO dispatcher, then reports the
 * outcome in the caller's context through the loading flag and a favorite result event. When a
 * user playlist is being favorited, a separate use-case call is made. HTTP failures are passed to
 * the API error handler by error code.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaylistDetailViewModel4.updateFavoritePlaylistCoroutine(
    target: ItemPlaylist,
    isFavorite: Boolean
) {
    val result = withContext(Dispatchers.IO) {
        if (isFavorite && target is ItemPlaylist.User) {
            favoriteUseCase.updateFavoriteUserPlaylist(target)
        } else {
            favoriteUseCase.updateFavoritePlaylist(target)
        }
    }
    when (result) {
        is Result.Success -> {
            loading.value = false
            favoriteResult.value =
                Event(Pair(true, target))

            // Flips the flag from the target's earlier value, then reassigns the same playlist so
            // LiveData observers see the in-place change.
            this.playlist.value?.isFavorite = !target.isFavorite
            this.playlist.value = this.playlist.value
        }
        is Result.Failure -> {
            favoriteResult.value =
                Event(Pair(false, target))
            loading.value = false
            when (val e = result.exception) {
                is HttpResponseException -> {
                    apiErrorHandler.requestShowApiError(e.errorCode)
                }
            }
        }
    }
}
