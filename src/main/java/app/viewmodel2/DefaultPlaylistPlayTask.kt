/*
 * Fetches a playlist's tracks on the IO dispatcher through the view model's play use case, then
 * hands the result back on the calling context. On success the tracks are passed to
 * playPlaylistDetail and a start event is logged. On failure, only an HttpResponseException has
 * its error code reported.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultPlaylistPlayTask(
  private val viewModel: MainActivityForPlayerViewModel,
  private val playlist: ItemPlaylist,
  private val query: String,
  private val source: String,
  private val shuffle: Boolean
) {
  suspend fun run() {
    val playlistId = playlist.playlistId
    when (
      val result = withContext(Dispatchers.IO) { viewModel.playUseCase.startPlaylistTracks(playlistId, query) }
    ) {
      is Result.Success -> {
        // playPlaylist runs only when playPlaylistDetail returns true, but the analytics event
        // below is logged either way.
        if (viewModel.playPlaylistDetail(result.value, false, query, null)) {
          viewModel.playUseCase.playPlaylist(result.value.id, false)
        }
        viewModel.firebaseAnalyticsHelper.logStartMusic(
          "一括",
          source,
          query,
          playlist.playlistName,
          viewModel.connectivityHelper.hasValidNetwork(),
          shuffle
        )
      }

      is Result.Failure -> {
        (result.exception as? HttpResponseException)?.let {
          // Failures that are not HttpResponseException are dropped without any message.
          viewModel.apiErrorHandler.requestShowApiError(it.errorCode)
        }
      }
    }
  }
}
