/*
 * Creates a new playlist on the server from the edit view model's current items, name, description
 * and public flag, then reports the outcome through the view model's LiveData. The repository call
 * runs on the IO dispatcher, and the result is handled back on the caller's context. On each of
 * its three outcomes (no items, success, failure), _loading is cleared, and _saveResult gets a
 * one-shot Event on the last two.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MyPlaylistEditViewModel.addMyPlaylist(playlistName: String) {
    // With no item list, loading is switched off and no request is sent.
    val items = playlistItems.value ?: run {
        _loading.value = false
        return
    }

    // The prefix this. is required because the parameter playlistName shadows the property; the
    // parameter is sent as imageUrl instead. The !! means name and description must be set before
    // the call.
    val name = this.playlistName.value!!
    val description = this.description.value!!
    val published = this.published.value ?: false

    val result = withContext(Dispatchers.IO) {
        libraryUseCase.myPlaylistDetailRepository.createMyPlaylist(
            name = name.take(100),
            comment = description.take(500),
            musicItems = items.map { it.itemMusic },
            imageUrl = playlistName,
            isPublic = published
        )
    }

    when (result) {
        is Result.Success -> {
            // Analytics are logged on both outcomes, recording whether the parameter was
            // non-empty.
            firebaseAnalyticsHelper.logEditedNewPlaylist(
                this.published.value ?: false,
                playlistName.isNotEmpty()
            )
            widgetUseCase.updateMyPlaylist()
            // The library reads the new playlist from the server (its listeners refetch).
            libraryUseCase.listeners.forEach { it.onLibraryChanged() }
            _saveResult.value = Event(true)
            _loading.value = false
        }

        is Result.Failure -> {
            firebaseAnalyticsHelper.logEditedNewPlaylist(
                this.published.value ?: false,
                playlistName.isNotEmpty()
            )
            _saveResult.value = Event(false)
            _loading.value = false
            val th = result.exception
            // Only HttpResponseException leads to an error shown with its code; other failures
            // just report false.
            when (th) {
                is HttpResponseException -> {
                    apiErrorHandler.requestShowApiError(th.errorCode)
                }
            }
        }
    }
}
