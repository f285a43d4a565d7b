package app.viewmodel2

import app.event.Event
import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateFavoriteVideoCoroutine(
    val viewModel: ItemVideoViewModel,
    val itemVideo: ItemVideo.Cloud
) {

    suspend operator fun invoke() {
        val result = withContext(Dispatchers.IO) {
            viewModel.favoriteUseCase.updateFavoriteVideo(itemVideo)
        }

        // Any result that is neither Success nor Error leaves loadingState unchanged.
        if (result is Result.Success) {
            viewModel.toggleFavoriteResult.value = Event(true to itemVideo)

            val currentVideo = viewModel.itemVideoState.value
            val wasFavorite = itemVideo.isFavorite

            // The flag is read from itemVideo but written to the state's current value, which may
            // be a different instance.
            currentVideo?.isFavorite = !wasFavorite

            // Re-emit the current item so observers see the toggled flag.
            viewModel.itemVideoState.value = viewModel.itemVideoState.value
            viewModel.loadingState.value = false
            // The flag captured before the toggle is read here, so this fires when the video was not a favorite
            // before the toggle, that is, after adding it.
            if (!wasFavorite) {
                viewModel.shareResult.value = Event(Unit)
            }
        } else if (result is Result.Failure) {
            viewModel.toggleFavoriteResult.value = Event(false to itemVideo)
            viewModel.loadingState.value = false
            // Non-HTTP failures only clear loading and show no API error.
            val exception = result.exception as? HttpResponseException
            if (exception != null) {
                viewModel.apiErrorHandler.requestShowApiError(exception.errorCode)
            }
        }
    }
}
