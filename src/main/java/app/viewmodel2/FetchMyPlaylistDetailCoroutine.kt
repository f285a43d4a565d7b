/*
 * Fetches the album detail on IO and stores its tracks into myPlaylistDetail, built from the empty
 * default. On failure it clears loadingLiveData and reports HTTP errors.
 */
package app.viewmodel2

import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.MyPlaylistDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MyPlaylistDetailViewModel3.FetchMyPlaylistDetailCoroutine(album: ItemAlbum.Cloud) {
    val result = withContext(Dispatchers.IO) {
        albumUseCase.invokeAlbumDetail(album.albumId)
    }

    result.onSuccess {
        val detail = (it as AlbumDetail.Cloud)
        // Tracks from every disc are joined into one list; for example, discs with 10 and 8 tracks
        // give 18 entries.
        val music = detail.musicListGroupByDiscNoMap.values.flatten()
        this@FetchMyPlaylistDetailCoroutine.myPlaylistDetail = MyPlaylistDetail.Default.EMPTY.copy(
            musics = music
        )
    }.onFailure {
        loadingLiveData.value = false

        if (it is HttpResponseException) {
            apiErrorHandler.requestShowApiError(it.errorCode)
        }
    }
}
