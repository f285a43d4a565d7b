/*
 * Starts playback of a whole playlist. The play use case fetches the playlist's tracks on IO. They
 * are passed to playPlaylistDetail unshuffled, with param as the target tag and no starting track.
 * A bulk-play start is then logged with the screen name, playlist name and network state.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivityForPlayerViewModel.slotPlaylistPlay(
    playlist: ItemPlaylist,
    screenName: String,
    param: String,
) {
    val result = withContext(Dispatchers.IO) {
        playUseCase.startPlaylistTracks(playlist.playlistId, param)
    }
    when (result) {
        is Result.Success -> {
            playPlaylistDetail(
                result.value,
                isShuffle = false,
                targetTag = param,
                music = null
            )

            // Logged only in the success branch, after playback has been handed its tracks.
            firebaseAnalyticsHelper.logStartMusic(
                playType = "一括",
                screenKey = screenName,
                param,
                playlist.playlistName,
                connectivityHelper.hasValidNetwork()
            )
        }

        is Result.Failure -> {
            // Only HTTP failures are shown to the user through apiErrorHandler.
            if (result.exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(result.exception.errorCode)
            }
        }
    }
}
