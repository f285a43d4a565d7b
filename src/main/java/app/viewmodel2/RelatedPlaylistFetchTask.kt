/*
 * Loads one page of related playlists for a cloud artist and appends it to the owner's list. The
 * owner's playlist state and loading flag are updated on the caller's context. On either outcome
 * the loading flag ends up false.
 */
package app.viewmodel2

import app.result.Result
import app.usecase.AddArtistRelatedPlaylistCoroutine
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.MoreContents

internal class RelatedPlaylistFetchTask(
  private val owner: MoreContentsViewModel,
  private val artist: ItemArtist.Cloud,
  private val page: Int
) {
  suspend fun run() {
    when (
      val result = AddArtistRelatedPlaylistCoroutine(owner.artistUseCase, artist, page)()
    ) {
      is Result.Success -> {
        val value = owner.mutablePlaylists.value
        // Before any page has loaded, the current list is empty. With 20 loaded items and a page
        // of 10, the result holds 30.
        val currentList = value?.second ?: emptyList()
        // The cast expects a MorePlaylists result; any other subtype throws ClassCastException.
        val more = result.value as MoreContents.MorePlaylists
        // New page items are placed after the already loaded ones, and the pair holds the next
        // page id first.
        owner.mutablePlaylists.value = Pair(more.nextId, currentList + more.items)
        owner.mutableLoading.value = false
      }

      is Result.Failure -> {
        // Loading is cleared before the error is reported, so the indicator stops even for
        // failures that are not HTTP errors.
        owner.mutableLoading.value = false
        (result.exception as? HttpResponseException)?.let {
          owner.apiErrorHandler.requestShowApiError(it.errorCode)
        }
      }
    }
  }
}
