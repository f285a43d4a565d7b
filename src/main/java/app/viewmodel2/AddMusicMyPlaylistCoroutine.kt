/*
 * Adds the musics held in myPlaylistDetail to the playlist with the given id, running the use case
 * on Dispatchers.IO and updating LiveData after withContext returns. On success it refreshes the
 * playlist widget and publishes the result as a one-shot Event.
 */
package app.viewmodel2

import app.usecase.AddMusicToPlaylistSuspend
import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyPlaylistDetailViewModel3.addMusicMyPlaylist(playlistId: Long) {
    val result = withContext(Dispatchers.IO) {
        val targetMusics = myPlaylistDetail.musics
        AddMusicToPlaylistSuspend(libraryUseCase, playlistId, targetMusics)()
    }
    when (result) {
        is Result.Success -> {

            widgetUseCase.updateMyPlaylist()

            detailLiveData.value = Event(result.value)
            loadingLiveData.value = false
        }
        is Result.Failure -> {
            // Loading ends on both branches. Only HttpResponseException reaches the error handler,
            // and other exception types do nothing more.
            loadingLiveData.value = false

            val exception = result.exception
            if (exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}
