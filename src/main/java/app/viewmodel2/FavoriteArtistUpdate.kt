/*
 * Toggles an artist's favorite state on the server from the IO dispatcher and mirrors the outcome
 * in the view model. Both branches post the artist to artistError and clear isLoading. Success
 * alone flips the local flags and republishes the detail, and failure hands an HTTP error code to
 * the API error handler.
 */
package app.viewmodel2

import app.result.Result
import app.event.Event
import app.usecase.FavoriteArtistUpdateAction
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ArtistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ArtistDetailViewModel2.FavoriteArtistUpdate(artistDetail: ArtistDetail) {

    when (val result = withContext(Dispatchers.IO) {
        FavoriteArtistUpdateAction(artistDetail.itemArtist, favoriteUseCase)()
    }) {
        is Result.Success -> {
            artistError.value = Event(artistDetail)
            artistDetail.isFavorite = !artistDetail.isFavorite
            artistDetail.itemArtist.isFavorite = !artistDetail.itemArtist.isFavorite
            this.artistDetail.value = artistDetail
            isLoading.value = false

            // Reads the flag after it was flipped, so the review event fires only when the artist
            // has just become a favorite.
            if (artistDetail.isFavorite) {
                reviewEvents.value = Event(Unit)
            }
        }
        is Result.Failure -> {
            artistError.value = Event(artistDetail)
            isLoading.value = false
            val exception = result.exception
            if (exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}
