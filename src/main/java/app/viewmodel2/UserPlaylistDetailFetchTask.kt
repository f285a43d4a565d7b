/*
 * Fetches a user playlist's detail on the IO dispatcher, keyed by playlist id and the owner's
 * profile id. On success only its musics are stored in the owner's detail. On failure the loading
 * flag is cleared and HTTP error codes are reported.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UserPlaylistDetailFetchTask(
  private val owner: MyPlaylistDetailViewModel3,
  private val user: ItemPlaylist.User
) {
  suspend fun run() {
    when (
      val result = withContext(Dispatchers.IO) {
        owner.playlistUseCase.getUserPlaylistDetail(user.playlistId, user.profile.id)
      }
    ) {
      is Result.Success -> {
        // Only musics is copied from the result; every other field keeps the EMPTY default.
        owner.myPlaylistDetail = MyPlaylistDetail.Default.EMPTY.copy(
          musics = (result.value as PlaylistDetail).musics
        )
      }

      is Result.Failure -> {
        owner.loadingLiveData.value = false
        (result.exception as? HttpResponseException)?.let {
          owner.apiErrorHandler.requestShowApiError(it.errorCode)
        }
      }
    }
  }
}
