/*
 * Sends a favorite change for one playlist to the favorite use case on the IO dispatcher, then
 * reports back through PlaylistDetailViewModel3's LiveData. Both outcomes clear loading and post
 * an Event whose Pair starts with the success flag. Only success flips the shown playlist's
 * favorite flag.
 */
package app.viewmodel2

import app.result.Result

import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritePlaylistUpdateCoroutine(
    private val playlist: ItemPlaylist,
    private val viewModel: PlaylistDetailViewModel3,
    private val favorite: Boolean
) {

    suspend fun run() {
            val result = withContext(Dispatchers.IO) {
                // Only favoriting a User playlist takes the user call; unfavoriting one, or any
                // other kind, uses updateFavoritePlaylist.
                if (favorite && playlist is ItemPlaylist.User) {
                    viewModel.favoriteUseCase.updateFavoriteUserPlaylist(playlist)
                } else {
                    viewModel.favoriteUseCase.updateFavoritePlaylist(playlist)
                }
            }


            when (result) {
                is Result.Success -> {
                    viewModel.mutableLoading.value = false
                    viewModel.mutableEvent.value = (Event(Pair(true, playlist)))
                    // Set from the passed playlist, not the current value: isFavorite false there
                    // makes the shown one true.
                    viewModel.playlist.value?.isFavorite = !playlist.isFavorite
                    // Reassigning the same object makes observers see the in-place change.
                    viewModel.playlist.value = viewModel.playlist.value
                }
                is Result.Failure -> {
                    viewModel.mutableEvent.value = (Event(Pair(false, playlist)))
                    viewModel.mutableLoading.value = false
                    when (result.exception) {
                        is HttpResponseException -> {
                            // Only HTTP errors reach the error handler; any other exception ends
                            // after loading is cleared.
                            viewModel.apiErrorHandler.requestShowApiError((result.exception as HttpResponseException).errorCode)
                            return
                        }
                        else -> {
                            return
                        }
                    }
                }
            }
        }
}
