/*
 * Loads one page of user playlists related to a cloud album on the IO dispatcher and appends it to
 * the view model's playlist list. The loading flag is cleared on success and on failure, and HTTP
 * errors go to the API error handler.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.MoreContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchAlbumUserPlaylistJob(
    private val viewModel: MoreContentsViewModel,
    private val cloud: ItemAlbum.Cloud,
    private val page: Int
) {

    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            app.usecase.AddAlbumRelatedPlaylist(viewModel.albumUseCase, cloud, page)()
        }
        when (result) {
            is Result.Success -> {
                val data = result.data as MoreContents.MoreUserPlaylists
                val items = data.items
                // Appending to the list already held keeps the earlier pages; with nothing loaded
                // yet, this page becomes the whole list. The pair's first value is replaced by the
                // new next id.
                val current = viewModel.mutablePlaylists.value?.second ?: emptyList()
                val nextId = data.nextId
                viewModel.mutablePlaylists.value = Pair(
                    nextId,
                    current + items
                )
                viewModel.mutableLoading.value = false
            }
            is Result.Failure -> {
                viewModel.mutableLoading.value = false
                // A failure that is not an HttpResponseException ends here, with no error shown.
                val e = result.exception as? HttpResponseException ?: return
                viewModel.apiErrorHandler.requestShowApiError(e.errorCode)
            }
        }
    }
}
