/*
 * Loads an artist's video list off the main thread and publishes the result or an API error.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun fetchVideoListContinuation(
    viewModel: MoreContentsViewModel,
    artist: ItemArtist.Cloud
) {
    // The use-case lambda is built and invoked inside withContext, so the request runs on IO.
    when (val result = withContext(Dispatchers.IO) { app.usecase.ArtistVideoListLambda(viewModel.artistUseCase, artist)() }) {
        is Result.Success -> {
            viewModel.mutableVideos.value = result.value
            viewModel.mutableLoading.value = false
        }
        is Result.Failure -> {
            viewModel.mutableLoading.value = false
            // Failures that are not HTTP errors only clear loading and leave videos unchanged.
            when (val throwable = result.exception) {
                is HttpResponseException -> viewModel.apiErrorHandler.requestShowApiError(
                    throwable.errorCode
                )
            }
        }
    }
}
