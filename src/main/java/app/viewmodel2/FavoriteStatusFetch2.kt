package app.viewmodel2

import jp.alvono.recmusic.model.ItemPlaylist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoriteStatusFetch2(private val viewModel: PlaylistDetailViewModel4, private val playlist: ItemPlaylist) {

    /**
     * The repository call runs on the IO dispatcher; the resulting source is attached afterward
     * back on the caller's context, which addSource expects to be the main thread.
     */
    suspend fun fetch() {
        val result =
            withContext(Dispatchers.IO) {
                viewModel.favoriteUseCase.favoriteRepository.observePlaylistDetail(playlist.playlistId)
            }
        // Each fetch adds another source to mutablePlaylist; handleFavoriteDataChanged runs on
        // every later emission, not just once.
        viewModel.mutablePlaylist.addSource(result.value) {
            viewModel.handleFavoriteDataChanged(it)
        }
    }
}
