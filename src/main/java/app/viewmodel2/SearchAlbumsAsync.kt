/*
 * Runs an album search on IO and keeps the paged result in resultPages as the next id paired with
 * all albums so far. An additional search appends to the current list; a fresh one starts empty
 * and turns loading on.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.SearchResultAlbumViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SearchResultAlbumViewModel.searchAsync(
    searchText: String,
    isAdditional: Boolean
) {
    // 追加がある場合 loading に true / false を遷移させない
    // プログレスバー表示
    val currentItemAlbums = if (isAdditional) {
        resultPages.value?.second ?: listOf()
    } else {
        loading.value = true
        listOf()
    }

    // The current count is the offset: with 20 albums shown, an additional search asks from 20 and
    // the new items are appended.
    val result = withContext(Dispatchers.IO) {
        searchResultUseCase.invokeSearchAlbum(
            searchText,
            currentItemAlbums.size
        )
    }

    when (result) {
        is Result.Success -> {
            // 更新
            resultPages.value = Pair(
                result.value.nextId,
                currentItemAlbums + result.value.items
            )
            // プログレスバー非表示
            loadingTrigger.value = false
        }
        is Result.Failure -> {
            // プログレスバー非表示
            loadingTrigger.value = false

            if (result.exception is HttpResponseException) {
                // APIエラー適時表示
                apiErrorHandler.requestShowApiError(result.exception.errorCode)
            }
        }
    }
}
