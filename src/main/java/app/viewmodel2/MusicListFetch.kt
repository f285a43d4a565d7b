/*
 * Loads one page of an artist's cloud music for MoreContentsViewModel and merges it into the view
 * model's LiveData. The use case runs on Dispatchers.IO, and the LiveData writes happen after
 * withContext returns, on the caller's dispatcher, so fetch has to be called from the main thread.
 * Both outcomes clear the loading flag.
 */
package app.viewmodel2

import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result
import app.usecase.AddArtistMusicListCoroutine

class MusicListFetch(private val viewModel: MoreContentsViewModel, private val cloud: ItemArtist.Cloud, private val page: Int) {

    suspend fun fetch() {
        when (
            val addArtistMusicListCoroutine = withContext(Dispatchers.IO) {
                AddArtistMusicListCoroutine(viewModel.artistUseCase, cloud, page)()
            }
        ) {
            is Result.Success -> {
                // Newly fetched items go after the items already held, so with 2 held and 3
                // fetched the list has 5, with the new 3 last.
                val resultList: List<ItemMusic.Cloud> = viewModel.mutableArtistMusics.value?.second ?: emptyList()
                // The pair's first element becomes the next-page id from this response and
                // replaces the old one, while the second element keeps the accumulated list.
                viewModel.mutableArtistMusics.value =
                    Pair(
                        addArtistMusicListCoroutine.value.nextId,
                        resultList + addArtistMusicListCoroutine.value.items,
                    )
                viewModel.mutableLoading.value = false
            }
            is Result.Failure -> {
                viewModel.mutableLoading.value = false
                // Only HTTP errors reach the error handler; any other failure just stops the
                // loading indicator and shows nothing.
                if (addArtistMusicListCoroutine.exception is HttpResponseException) {
                    viewModel.apiErrorHandler.requestShowApiError((addArtistMusicListCoroutine.exception as HttpResponseException).errorCode)
                }
            }
        }
    }
}
