/*
 * Builds the offline pager's album list and publishes it, sorted, to albumsLiveData. run takes the
 * current cloud songs and maps each to a cloud album with a track count. When an additional-info
 * key is set, it adds listened albums from the additional info use case. It merges these by album
 * id, appends the view model's cached albums and sorts by albumSortKey. Nothing is published if
 * the song list changed during the run.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import app.result.Result
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.toCloudAlbum
import jp.alvono.recmusic.model.toCloudAlbumTrackCount

class OfflineCloudAlbumsCoroutine(
    private val viewModel: OfflinePagerChildAlbumListViewModel,
    private val albumsLiveData: MediatorLiveData<List<ItemAlbum>>
) {

    @Suppress("unchecked_cast")
    suspend fun run() {
        // This snapshot is compared again just before publishing.
        val musics = viewModel.offlineViewModel.musicItems.value.orEmpty().filter { it.itemMusic is ItemMusic.Cloud }

        val downloadedCloudAlbumsActionSource = musics.map {
            it.itemMusic as ItemMusic.Cloud
        }.map { itemMusic ->
            val info = when (
                val infoResult = viewModel.additionalInfoUseCase.getMusicAdditionalInfo(itemMusic.trackId)
            ) {
                is Result.Success ->
                    infoResult.value
                else ->
                    null
            }
            // A successful additional-info lookup supplies the album; any other result falls back
            // to the track's own fields. There is one entry per track, so an album repeats once
            // per downloaded song.
            info?.toCloudAlbum() ?: itemMusic.toCloudAlbum()
        }

        // Example without a key: three downloaded tracks of album A give A to 3. With a key, each
        // distinct album asks the offline view model for its count instead.
        val trackCounts = if (viewModel.additionalInfoKey == null) {
            // アルバムごとのトラック数を集計する。
            downloadedCloudAlbumsActionSource
                .groupBy { it.albumId }
                .map {
                    it.key to it.value.size
                }
        } else {
            downloadedCloudAlbumsActionSource
                .distinctBy { it.albumId }
                .map {
                    it.albumId to viewModel.offlineViewModel.getOfflineAlbumTrackCount(it.albumId)
                }
        }

        val downloadedCloudAlbums = downloadedCloudAlbumsActionSource.map { cloudAlbum ->
            val (_, trackCount) = trackCounts.first { it.first == cloudAlbum.albumId }
            cloudAlbum.toCloudAlbumTrackCount(trackCount)
        }

        // Listened albums are added only when a key is set, and a failed lookup adds none. Albums
        // whose offline track count is 0 are dropped.
        val additionalListenedCloudAlbums = if (viewModel.additionalInfoKey == null) {
            listOf()
        } else when (val result = viewModel.additionalInfoUseCase.getMusicAdditionalInfos(
                viewModel.additionalInfoKey
            )
        ) {
            is Result.Success ->
                result.value.map {
                    it.toCloudAlbum()
                }
            is Result.Failure ->
                listOf()
        }.map {
            // This cast smart-casts it, so albumId and toCloudAlbumTrackCount can be used below.
            it as ItemAlbum.Cloud
            val listenedTrackCount = viewModel.offlineViewModel.getOfflineAlbumTrackCount(it.albumId)
            it.toCloudAlbumTrackCount(listenedTrackCount)
        }.filter { it.trackCount > 0 }


        // listOf<List<ItemAlbum>> を平坦化して同じアルバムIDは一つにまとめる
        val flattenAlbums = listOf(
            downloadedCloudAlbums,
            additionalListenedCloudAlbums
        ).flatten().distinctBy {
            (it as ItemAlbum.Cloud).albumId
        }


        // A songs list that changed meanwhile makes this list stale: the run the change started
        // publishes instead.
        if (viewModel.offlineViewModel.musicItems.value.orEmpty()
                .filter { it.itemMusic is ItemMusic.Cloud } != musics) return
        val cachedAlbums = viewModel.albums.value.orEmpty()

        // In the merge, distinctBy keeps the first entry per album id, so a downloaded album wins
        // over a listened one. Cached albums are then appended without that dedupe.
        albumsLiveData.value = listOf(flattenAlbums, cachedAlbums).flatten().sortedWith(AlbumSortComparator())
    }

    /**
     * compareValues sorts ascending by albumSortKey, and a null key sorts before any value.
     */
    internal class AlbumSortComparator : Comparator<ItemAlbum> {
        override fun compare(lhs: ItemAlbum, rhs: ItemAlbum): Int {
            return compareValues(lhs.albumSortKey, rhs.albumSortKey)
        }
    }
}
