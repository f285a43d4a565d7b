/*
 * Fetches a user playlist's detail by playlist id and owner profile id on the IO dispatcher. On
 * success it stores the data in the view model's playlistDetail; on an HTTP failure it reports the
 * error code.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserPlaylistDetailFetch(
    viewModel: PlaylistViewModelBase,
    playlist: ItemPlaylist.User,
) {
  val result =
      withContext(Dispatchers.IO) {
        viewModel.playlistUseCase.getUserPlaylistDetail(playlist.playlistId, playlist.profile.id)
      }

  if (result is Result.Success) {
    // playlistDetail must be a MutableLiveData at runtime, and setting .value requires the main
    // thread, where the caller resumes after IO.
    @Suppress("UNCHECKED_CAST")
    (viewModel.playlistDetail as MutableLiveData<Any?>).value = result.data
  } else if (result is Result.Failure) {
    // Failures that are not HTTP errors are dropped, and playlistDetail keeps its previous value.
    val error = result.exception as? HttpResponseException ?: return
    viewModel.apiErrorHandler.requestShowApiError(error.errorCode)
  }
}
