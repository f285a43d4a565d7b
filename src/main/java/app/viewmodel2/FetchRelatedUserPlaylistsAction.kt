/*
 * Loads one page of an artist's related user playlists on IO and appends it to the view model's
 * playlist state. That state pairs the next-page id with every item loaded so far. Loading is
 * cleared on both outcomes. HTTP failures make the API error handler show the error code, and
 * other failures only stop loading.
 */
package app.viewmodel2

import app.result.Result
import app.usecase.AddArtistPlaylistsCoroutine
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.MoreContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FetchRelatedUserPlaylistsAction(
    private val viewModel: MoreContentsViewModel,
    private val artist: ItemArtist.Cloud,
    private val page: Int,
) {
    suspend fun run() {
        val useCase = viewModel.artistUseCase
        // The coroutine use case is invoked on IO; the result is then handled on the caller's
        // context.
        when (val result = withContext(Dispatchers.IO) { AddArtistPlaylistsCoroutine(useCase, artist, page)() }) {
            is Result.Success -> {
                val playlistsData = viewModel.mutablePlaylists.value
                // When no page is held yet, the null state counts as an empty list.
                val lists = playlistsData?.second ?: emptyList()
                // The success value must be MoreUserPlaylists; any other type throws
                // ClassCastException here.
                val value = result.value as MoreContents.MoreUserPlaylists
                // For example, 20 held items plus a page of 10 become 30 items, paired with this
                // page's nextId.
                val newId = value.nextId
                val newList = value.items
                // The new page goes after the items already held, and the next id is
                // replaced by the one in this page.
                viewModel.mutablePlaylists.value = Pair(newId, lists + newList)
                viewModel.mutableLoading.value = false
            }

            is Result.Failure -> {
                viewModel.mutableLoading.value = false

                // サーバーからのレスポンスか?
                val throwable = result.exception
                if (throwable is HttpResponseException) {
                    viewModel.apiErrorHandler.requestShowApiError(throwable.errorCode)
                }
            }
        }
    }
}
