/*
 * Loads the device's albums into the view model's albums list. The repository query runs on the IO
 * dispatcher, and an empty additionalInfoKey is passed as null. Each row becomes an
 * ItemAlbum.Local with trimmed names, a fallback title or artist when the trimmed name is empty,
 * and artistId -1. The list is assigned after withContext returns to the caller's context, and
 * only on success.
 */
package app.viewmodel2

import logging.Logger
import app.result.Result
import jp.alvono.recmusic.model.ItemAlbum
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun OfflinePagerChildAlbumListViewModel.fetchLocalAlbumList() {
    val list = withContext(Dispatchers.IO) {
        val albums = albumUseCase.albumRepository.getArtistsByQuery(additionalInfoKey.ifEmpty { null })
        when (albums) {
            is Result.Success -> {
                Logger.log(albums.toString())
                val converter = albums.data.map { item ->
                    ItemAlbum.Local(
                        msAlbumId = item.msAlbumId,
                        albumTitle = item.albumName.trim().ifEmpty { "不明なアルバム" },
                        artistId = -1L,
                        artistName = item.albumArtistName.trim().ifEmpty { "不明なアーティスト" },
                        imageUrl = item.imageUrl,
                        trackCount = item.trackCount
                    )
                }
                Result.Success(converter)
            }
            is Result.Failure -> albums
        }
    }
    // On a failure, albums keeps whatever list it held before.
    if (list is Result.Success) {
        albums.value = list.data
    }
}
