/*
 * Updates an artist's favorite state through favoriteUseCase on the IO dispatcher. The outcome
 * goes to favoriteFlow as an Event holding a success flag and the artist.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ArtistDetailViewModel.updateFavoriteArtist(artistCloud: ItemArtist.Cloud) {
    withContext(Dispatchers.IO) {
        favoriteUseCase.updateFavorite(artistCloud)
    }.run {
        when (this) {
            is Result.Success -> {
                favoriteFlow.value = Event(Pair(true, artistCloud))
                isLoading.value = false
                // The cached flag becomes the opposite of the value passed in, and nothing changes
                // while artistLive holds null.
                artistLive.value?.isFavorite = !artistCloud.isFavorite

                // 値を再設定してオブザーバーにお気に入り状態の変更を通知する
                artistLive.value = artistLive.value
            }

            is Result.Failure -> {
                // On failure the cached artist is left as it was, so observers keep the previous
                // state.
                favoriteFlow.value = Event(Pair(first = false, second = artistCloud))
                isLoading.value = false

                // Non-HTTP failures are reported only through favoriteFlow.
                if (exception is HttpResponseException) {
                    apiErrorHandler.requestShowApiError(exception.errorCode)
                }
            }
        }
    }
}
