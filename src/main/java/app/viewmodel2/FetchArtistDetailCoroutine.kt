/*
 * Loads an artist's detail on the IO dispatcher and writes the outcome into
 * ArtistDetailViewModel2's state, clearing isLoading on both success and failure.
 */
package app.viewmodel2

import app.result.Result

import app.event.Event
import app.usecase.LoadArtistDetail
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ArtistDetailViewModel2.fetchArtistDetail() {
    val artistId = initData.itemArtist.artistId
    // withContext resumes on the caller's context, so the state writes below run there, not on IO.
    val result = withContext(Dispatchers.IO) {
        LoadArtistDetail(artistUseCase, artistId)()
    }
    when (result) {
        is Result.Success -> {
            artistDetail.value = result.value
            isLoading.value = false
        }
        is Result.Failure -> {
            isLoading.value = false
            // Only HTTP errors are shown to the user; other failures are ignored.
            (result.exception as? HttpResponseException)?.let {
                // The lambda posts a fresh Event(Unit) to favoriteEvents whenever the handler
                // invokes it.
                apiErrorHandler.requestShowApiError(it.errorCode) {
                    favoriteEvents.value = Event(Unit)
                }
            }
        }
    }
}
