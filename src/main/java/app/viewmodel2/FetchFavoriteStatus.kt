/*
 * Observes an album's favorite flag, looked up on the IO dispatcher, and copies each new value
 * into the album held by albumLiveData.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AlbumDetailViewModel2.fetchFavoriteStatus(
    cloudAlbum: ItemAlbum.Cloud,
) {
    val result = withContext(Dispatchers.IO) {
        favoriteUseCase.favoriteRepository.observeAlbum(albumId = cloudAlbum.albumId)
    }
    albumLiveData.addSource(result.data) {
        albumLiveData.value?.isFavorite = it
        // Reassigning the same mutated object is what notifies observers, because changing
        // isFavorite alone does not.
        albumLiveData.value = albumLiveData.value
    }
}
