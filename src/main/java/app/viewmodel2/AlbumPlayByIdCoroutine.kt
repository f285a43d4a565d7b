/*
 * Starts playback of one album by its id and reports the outcome. run fetches the album's tracks
 * through the play-start action on the IO dispatcher. Back on the caller's context, it either
 * hands the detail to the player view model and logs the start, or shows an API error.
 */
package app.viewmodel2

import app.result.Result
import app.usecase.PlayStartAlbumTracksAction
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumPlayByIdCoroutine(private val album: ItemAlbum, private val viewModel: MainActivityForPlayerViewModel, private val sourceId: String, private val shuffleEnabled: Boolean, private val sourceName: String, private val showUi: Boolean) {

    suspend fun run() {
        // Cloud albums are looked up by albumId, local ones by msAlbumId.
        val albumId = when (album) {
            is ItemAlbum.Cloud -> album.albumId
            is ItemAlbum.Local -> album.msAlbumId
        }
        val result = withContext(Dispatchers.IO) {
            PlayStartAlbumTracksAction(viewModel.playUseCase, albumId, sourceId)()
        }
        when (result) {
            is Result.Success -> {
                // Playback starts before analytics are logged; the shuffle flag selects shuffle
                // playback.
                if (viewModel.playAlbumDetail(result.value as AlbumDetail, shuffleEnabled, sourceId, autoDownload = false)) {
                    // Runs only when playAlbumDetail returns true; the logging call below runs
                    // either way.
                    AlbumPlayCoroutine(result.value as AlbumDetail, viewModel, shuffleEnabled)()
                }
                viewModel.firebaseAnalyticsHelper.logStartMusic("一括", sourceName, sourceId, album.albumTitle, viewModel.connectivityHelper.hasValidNetwork(), showUi)
            }
            is Result.Failure -> {
                // Failures other than HTTP errors end here without any message.
                if (result.exception is HttpResponseException)
                    viewModel.apiErrorHandler.requestShowApiError((result.exception as HttpResponseException).errorCode)
            }
        }
    }
}
