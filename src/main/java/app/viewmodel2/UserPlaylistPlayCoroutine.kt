/*
 * Fetches a user playlist's tracks, starts playback and logs the start to analytics. On failure it
 * shows an API error, but only for HTTP response errors. run invokes UserPlaylistTracksStarter
 * once and then branches on its Result.
 */
package app.viewmodel2

import app.result.Result
import app.usecase.UserPlaylistTracksStarter
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class UserPlaylistPlayCoroutine(
    private val model: MainActivityForPlayerViewModel,
    private val playlist: ItemPlaylist,
    private val playlistTitle: String,
    private val sourceName: String,
    private val shuffled: Boolean
) {
    suspend fun run() {
        val detailResult = UserPlaylistTracksStarter(model.playUseCase,
            playlist.playlistId,
            playlist.profile.id,
            playlistTitle
        )()
        when (detailResult) {
            is Result.Success -> {
                // playUserPlaylist runs only when playPlaylistDetail returns true. The analytics
                // log below runs after every success either way.
                if (model.playPlaylistDetail(detailResult.value, false, playlistTitle, null)) {
                    model.playUseCase.playUserPlaylist(detailResult.value.id, detailResult.value.profile.id, false)
                }
                // The log records the current network state and whether playback was shuffled.
                model.firebaseAnalyticsHelper.logStartMusic(
                    "一括",
                    sourceName,
                    playlistTitle,
                    playlist.playlistName,
                    model.connectivityHelper.hasValidNetwork(),
                    shuffled
                )
            }
            is Result.Failure -> {
                val exception = detailResult.exception
                // A failure that is not an HttpResponseException ends here, with nothing shown and
                // nothing logged.
                val responseException: HttpResponseException? = when (exception) {
                    is HttpResponseException -> exception
                    else -> null
                }
                responseException?.apply {
                    // errorCode comes from the response exception, which is the receiver inside
                    // apply.
                    model.apiErrorHandler.requestShowApiError(errorCode)
                }
            }
        }
    }
}
