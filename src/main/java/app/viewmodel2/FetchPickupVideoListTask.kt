/*
 * Fetches pickup videos from the repository on the IO dispatcher, then publishes the list or the
 * failure to the view model. An HTTP error also carries a callback that posts to eventLive.
 */
package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.Result

suspend fun fetchPickupVideoListTask(viewModel: MoreVideoListViewModel) {
    // Only the repository call moves to IO. The value assignments below run after resuming in the
    // caller's context, which must be the main thread for LiveData setValue.
    val result = withContext(Dispatchers.IO) {
        viewModel.videoUseCase.videoRepository.pickupVideos()
    }

    when (result) {

        is Result.Success -> {
            viewModel.videosLive.value = result.data
            viewModel.loading.value = false
        }

        is Result.Failure -> {
            viewModel.loading.value = false

            val exception = result.exception
            if (exception is HttpResponseException) {
                // This lambda is handed to the error handler; whenever the handler runs it, a
                // fresh Unit event is posted to eventLive.
                viewModel.apiErrorHandler.requestShowApiError(exception.errorCode, {
                    viewModel.eventLive.value = Event(Unit)
                })
            }
        }
    }
}
