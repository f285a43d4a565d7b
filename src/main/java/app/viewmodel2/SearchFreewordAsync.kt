/*
 * Runs a free-word search for a SearchResultViewModel. It records the keyword, performs the search
 * on the IO dispatcher, then updates the loading and result flags and either publishes the data or
 * requests an API error. It sets LiveData values directly, so run has to be called on the main
 * thread.
 */
package app.viewmodel2

import app.usecase.SearchFreewordContinuation
import androidx.lifecycle.MutableLiveData
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result
import app.net.StringUtils

/**
 * [SearchResultViewModel.searchFreewordAsync] の処理内容。
 */
internal class SearchFreewordAsync(
    private val viewModel: SearchResultViewModel,
    private val keyword: String
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        viewModel.isNoResult.value = true
        viewModel.searchKeyword.value = keyword
        when (val ret = withContext(Dispatchers.IO) {
            // The search receives the keyword after StringUtils.truncate with a limit of 100,
            // while searchKeyword keeps the keyword as given.
            SearchFreewordContinuation(viewModel.searchResultUseCase, StringUtils.truncate(100, keyword))()
        }) {
            is Result.Failure -> {
                viewModel.isLoading.value = false
                viewModel.isNoResult.value = false
                // Only HTTP failures request an error display and set isEmptyResult. Other
                // failures just clear the loading and no-result flags.
                val errorCode = (ret.exception as? HttpResponseException)?.errorCode
                if (errorCode != null) {
                    viewModel.apiErrorHandler.requestShowApiError(errorCode)
                    viewModel.isEmptyResult.value = true
                }
            }
            is Result.Success -> {
                viewModel.isLoading.value = false
                (viewModel.searchResultLiveData as MutableLiveData<Any?>).value = ret.data
            }
        }
    }
}
