package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result

class FetchHomeContinuation {

    lateinit var viewModel: HomeViewModel
    var onComplete: (() -> Unit)? = null

    suspend operator fun invoke() {
        // The true argument goes to loadHome as given, and the call runs off the main thread.
        val home = withContext(Dispatchers.IO) { viewModel.homeUseCase.loadHome(true) }
        if (home is Result.Success) {
            @Suppress("UNCHECKED_CAST")
            (viewModel.homeLiveData as MutableLiveData<Any?>).value = home.value
            viewModel.loading.value = false
            // The news check is launched in viewModelScope after a successful load, as in
            // InitHomeCoroutine.
            viewModel.viewModelScope.launch { viewModel.checkNewsExistCoroutine() }
            // onComplete runs only on success and is skipped on failure.
            onComplete?.invoke()
        } else if (home is Result.Failure) {
            viewModel.loading.value = false
            val e = home.exception
            if (e is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(e.errorCode)
            }
        }
    }
}
