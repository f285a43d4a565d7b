/*
 * Loads one page of playlists related to a cloud album on IO. It then appends that page to
 * mutablePlaylists, stored as a pair of next id and accumulated list. mutableLoading is cleared on
 * both success and failure, and HTTP failures are passed to apiErrorHandler.
 */
package app.viewmodel2

import app.usecase.AddAlbumRelatedPlaylistCoroutine
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.MoreContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MoreContentsViewModel.FetchAlbumPlaylistListCoroutine(
    album: ItemAlbum.Cloud, page: Int
) {
    val result = withContext(Dispatchers.IO) {
        val albumUseCase = this@FetchAlbumPlaylistListCoroutine.albumUseCase
        AddAlbumRelatedPlaylistCoroutine(
            albumUseCase, album, page
        )()
    }

    result.onSuccess {
        // The success value is cast to MorePlaylists, so any other MoreContents type throws
        // ClassCastException here.
        val value = (it as MoreContents.MorePlaylists).items
        // An unset value starts from empty, so the first page becomes the whole list; for example,
        // 0 held plus 20 fetched gives 20.
        val playlists = mutablePlaylists.value?.second ?: emptyList()
        val nextId = (it as MoreContents.MorePlaylists).nextId
        // The new page is placed after the already held playlists, and the stored next id is
        // replaced by this page's.
        mutablePlaylists.value = nextId to (playlists + value)
        mutableLoading.value = false
    }.onFailure {
        mutableLoading.value = false
        if (it is HttpResponseException) {
            apiErrorHandler.requestShowApiError(it.errorCode)
        }
    }
}
