/*
 * Loads an offline album's details on IO, then starts album playback with the given shuffle flag,
 * source key and track ids. An HTTP failure makes the API error handler show the error code. Any
 * other failure is dropped without notice.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LocalAlbumPlayAction(
    private val model: MainActivityForPlayerViewModel,
    private val shuffle: Boolean,
    private val playbackSource: String,
    private val trackIds: Array<String>,
    private val album: ItemAlbum,
) {
    suspend fun run() {
        // Only the detail lookup runs on IO. The playback call and the error request run back on
        // the caller's context.
        when (val result = withContext(Dispatchers.IO) { model.offlineUseCase.invokeOfflineAlbumDetail(album) }) {
            is Result.Success -> {
                // The loaded detail is played, not the album passed in; trackIds go through as
                // targetTags.
                model.albumPlay(result.value,
                    isShuffle = shuffle,
                    screenKey = playbackSource,
                    targetTags = trackIds
                )
            }

            is Result.Failure -> {
                val throwable = result.exception
                // サーバーからのレスポンスか?
                if (throwable is HttpResponseException) {
                    model.apiErrorHandler.requestShowApiError(throwable.errorCode)
                }
            }
        }
    }
}
