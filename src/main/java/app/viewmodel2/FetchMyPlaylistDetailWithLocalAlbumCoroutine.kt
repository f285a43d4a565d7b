/*
 * Loads a local album's offline detail on the IO dispatcher and stores it in the playlist-detail
 * view model as an otherwise empty playlist detail whose music list is the album's tracks. A
 * failure that is an HttpResponseException passes its error code to the view model's API error
 * handler. Any other failure leaves the view model unchanged.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchMyPlaylistDetailWithLocalAlbumCoroutine(
    private val viewModel: MyPlaylistDetailViewModel3,
    private val localAlbum: ItemAlbum.Local,
) {
    suspend fun run() {
        // The offline lookup runs off the main thread, and run then resumes in the caller's
        // context, so the caller's dispatcher decides where myPlaylistDetail is written.
        val offlineAlbumDetailResult = withContext(Dispatchers.IO) {
            viewModel.
                offlineUseCase.
                invokeOfflineAlbumDetail(localAlbum)
        }
        when (offlineAlbumDetailResult) {
            is Result.Success -> {
                // `MyPlaylistDetail` のデフォルト値に曲一覧だけを設定する
                viewModel.
                myPlaylistDetail =
                    MyPlaylistDetail.Default.
                    EMPTY.
                    copy(
                        musics =
                        offlineAlbumDetailResult.
                            data.
                            musicListGroupByDiscNoMap
                            .values
                            .flatten()
                    )
            }
            is Result.Failure -> {
                // Only HttpResponseException carries an error code to report. Other exceptions
                // match no branch, so the call ends with no state change.
                when (offlineAlbumDetailResult.exception) {
                    is HttpResponseException -> {
                        viewModel.
                        apiErrorHandler.
                        requestShowApiError(
                            offlineAlbumDetailResult.
                                exception.
                                errorCode
                        )
                    }
                }
            }
        }
    }
}
