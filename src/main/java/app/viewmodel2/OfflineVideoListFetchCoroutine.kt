/*
 * Loads all offline items on the IO dispatcher and publishes only the video entries to videoItems.
 * Loading is cleared on both success and failure, and on an HTTP failure the error code goes to
 * the API error handler.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.OfflineItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OfflineVideoListFetchCoroutine(private val viewModel: OfflinePagerViewModel) {

    suspend operator fun invoke() {
        val results = withContext(Dispatchers.IO) {
            viewModel.offlineUseCase.loadAllOfflineItems()
        }

        if (results is Result.Success) {
            viewModel.isDownloading = true
            viewModel.videoItems.value = results.value.filterIsInstance<OfflineItem.Video>()
            viewModel.loading.value = false
        } else if (results is Result.Failure) {
            viewModel.loading.value = false
            val exception = results.exception
            // Failures of any other type only clear loading and show no error.
            if (exception is HttpResponseException) {
                viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}
