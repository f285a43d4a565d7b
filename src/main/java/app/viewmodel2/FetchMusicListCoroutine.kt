/*
 * Loads the offline music list on the IO dispatcher and writes the outcome into the given
 * OfflinePagerViewModel after returning to the caller's dispatcher. Success stores the list in
 * musicItems, sets isCheckingPermission and clears loading.
 */
package app.viewmodel2

import androidx.lifecycle.MutableLiveData
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FetchMusicListCoroutine(val viewModel: OfflinePagerViewModel) {

    suspend operator fun invoke() {
        val physicalMusicListResult = withContext(Dispatchers.IO) {
            viewModel.offlineUseCase.invokeOfflineMusicList()
        }

        if (physicalMusicListResult is Result.Success) {
            this.viewModel.isCheckingPermission = true
            (this.viewModel.musicItems as MutableLiveData<Any?>).value = physicalMusicListResult.value
            this.viewModel.loading.value = false
        } else if (physicalMusicListResult is Result.Failure) {
            this.viewModel.loading.value = false
            // On failure loading is cleared, and only an HTTP error code is passed on to be shown.
            val exception = physicalMusicListResult.exception as? HttpResponseException
            if (exception != null) {
                this.viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}
