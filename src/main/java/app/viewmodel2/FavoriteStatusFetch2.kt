package app.viewmodel2

import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

class FavoriteStatusFetch2(private val viewModel: PlaylistDetailViewModel4, private val playlist: ItemPlaylist) {

    /**
     * The repository call runs on the IO dispatcher; the resulting source is attached afterward
     * back on the caller's context, which addSource expects to be the main thread.
     */
    suspend fun fetch() {
        when (
            val result =
                withContext(Dispatchers.IO) {
                    viewModel.favoriteUseCase.favoriteRepository.observePlaylistDetail(playlist.playlistId)
                }
        ) {
            is Result.Success -> {
                // Each successful fetch adds another source to mutablePlaylist;
                // handleFavoriteDataChanged runs on every later emission, not just once.
                viewModel.mutablePlaylist.addSource(result.value) {
                    viewModel.handleFavoriteDataChanged(it)
                }
            }
            is Result.Failure -> { /* no-op */ }
        }
    }
}
