package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.MoreContents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * アーティストのアルバム追加取得処理用コルーチン
 */
class FetchAlbumListCoroutine(
    private val viewModel: MoreContentsViewModel,
    private val artist : ItemArtist.Cloud,
    private val pageIndex : Int
){

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            app.usecase.AddArtistAlbumListCoroutine(viewModel.artistUseCase, artist, pageIndex).invoke()
        }
        when (result){
            is Result.Success<MoreContents.MoreAlbums> -> {
                val oldValue = viewModel.mutableAlbums.value
                // New items are placed after the items already held; for example, existing [A,
                // B] plus fetched [C] gives [A, B, C]. With no previous value, the list starts
                // empty.
                val list = (oldValue?.second ?: listOf()).let {
                    it + result.value.items
                }

                // The pair keeps nextId as the cursor for the next page together with the combined
                // list.
                viewModel.mutableAlbums.value = Pair(result.value.nextId, list)
                viewModel.mutableLoading.value = false
            }
            is Result.Failure -> {
                // Loading is cleared on both paths; only HttpResponseException shows an error, and
                // any other failure is dropped.
                viewModel.mutableLoading.value = false
                (result.exception as? HttpResponseException)?.let {
                    viewModel.apiErrorHandler.requestShowApiError(it.errorCode)
                }
            }
        }
    }
}
