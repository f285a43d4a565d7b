/*
 * Toggles a cloud track's favorite state from the full player. The favorite use case runs on IO;
 * the result is handled on the caller's dispatcher. On both outcomes the action is logged and
 * favoriteInProgressState is cleared.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlayerViewModel.playerUpdateFavoriteMusic(music: ItemMusic.Cloud) {
    val result = withContext(Dispatchers.IO) { favoriteUseCase.updateFavoriteMusic(music) }

    // LiveData values are set directly after withContext, so this must be called on the main
    // thread.
    when (result) {
        is Result.Success -> {
            firebaseAnalyticsHelper.logFavoriteMusic("楽曲フルプレイヤー", music)

            // Flipped only after the server call succeeds; for example, false becomes true, which
            // also fires addLiveData.
            music.isFavorite = !music.isFavorite

            musicLiveData.value = music
            favoriteInProgressState.value = false

            if (music.isFavorite) {
                addLiveData.value = Event(Unit)
            }
        }

        is Result.Failure -> {
            firebaseAnalyticsHelper.logFavoriteMusic("楽曲フルプレイヤー", music)

            favoriteInProgressState.value = false

            // Only HTTP failures reach apiErrorHandler.
            if (result.exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(result.exception.errorCode)
            }
        }
    }
}
