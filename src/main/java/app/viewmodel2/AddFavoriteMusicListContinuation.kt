/*
 * Loads the favorite music list from the repository on the IO dispatcher and then handles the
 * result back on the caller's context, publishing the list and clearing the loading flag.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AddMusicSearchViewModel.fetchMusicList() {
    when (val result = withContext(Dispatchers.IO) { favoriteRepository.fetchMusicList() }) {
        is Result.Success -> {
            hasLoaded = true
            (musicListMutable as MutableLiveData<Any?>).value = result.value
            isLoadingLive.value = false
        }
        is Result.Failure -> {
            isLoadingLive.value = false
            // Failures always clear the loading flag, but only an HttpResponseException shows an
            // API error; any other exception is silently dropped.
            if (result.exception is HttpResponseException) {
                apiErrorHandler.requestShowApiError(result.exception.errorCode)
            }
        }
    }
}
