/*
 * Renews an offline license for a cloud video. A play token is requested on the IO dispatcher,
 * then the selected item on ExoVideoPlayerViewModel is set from the outcome.
 */
package app.viewmodel2

import app.result.Result

import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.usecase.PlayTokenVideoCoroutine

class RenewOfflineLicenseCoroutine(
    private val video: ItemVideo.Cloud,
    private val viewModel: ExoVideoPlayerViewModel,
) {

    suspend fun run() {
            val playUseCase = viewModel.playUseCase
            val trackId = video.trackId
            val result = withContext(Dispatchers.IO) {
                PlayTokenVideoCoroutine(playUseCase, trackId).invoke()
            }
            if (result is Result.Success) {
                // The token is cast to String and fetchOfflineLicense runs back on the caller's
                // context; on failure the video is selected unchanged.
                viewModel.mutableSelectedItem.value = viewModel.fetchOfflineLicense(video, result.data as String)
            } else if (result is Result.Failure) {
                viewModel.mutableSelectedItem.value = video
            }
        }
}
