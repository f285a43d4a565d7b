/*
 * Runs a video search and stores the next id and items in the view model's LiveData, either fresh
 * or added to the results already held.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.ui.viewmodel.SearchResultVideoViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 動画を検索し、結果をViewModelに反映する
 * ischangeがtrueの場合は取得済みの結果に検索結果を加える
 */
suspend fun searchAsyncCoroutine3(
    ischange: Boolean,
    viewModel: SearchResultVideoViewModel,
    word: String
) {
    var list = mutableListOf<ItemVideo.Cloud>()
    var id: Long? = null
    val searchValue: Pair<Long?, List<ItemVideo.Cloud>>?

    if (ischange) {
        // When extending, the held list's size becomes the search offset. If nothing is held, the
        // list stays empty and the offset is 0.
        searchValue = viewModel.searchResultLiveData.value
        searchValue?.apply {
            id = first
            list = second.toMutableList()
        }
    } else {
        viewModel.isLoading.value = true
    }

    val deferred = withContext(Dispatchers.IO) {
        viewModel.searchResultUseCase.invokeSearchVideo(word, list.size)
    }

    if (deferred is Result.Success) {
        id = deferred.value.nextId

        // New items go before the held ones: with 20 held and 10 returned, the stored list has 30
        // entries, the 10 new first.
        viewModel.searchResultLiveData.value = Pair(id, deferred.value.items + list)
        viewModel.loadingState.value = false
    } else if (deferred is Result.Failure) {
        viewModel.loadingState.value = false

        val exception = deferred.exception
        // Only an HttpResponseException reaches the error handler, with its error code; any other
        // failure just clears loading.
        if (exception is HttpResponseException) {
            viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
        }
    }
}
