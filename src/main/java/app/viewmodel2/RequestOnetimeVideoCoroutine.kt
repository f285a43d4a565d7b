/*
 * Fetches dynamic info for one video and applies it to the player view model. On success it stores
 * the info and its DRM license server; on HTTP failures it shows a snackbar.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.VideoDrmInfo

class RequestOnetimeVideoCoroutine(private val viewModel: ExoVideoPlayerViewModel, private val videoId: String) {

    suspend fun run() {
        val result = viewModel.onetimeUseCase.videoInfoDynamic(videoId)
        when (result) {
            is Result.Success -> {
                viewModel._videoInfo.value = result.value
                // The success value is cast to VideoDrmInfo to read licenseServer.
                val videoDrmInfo = result.value as VideoDrmInfo
                viewModel.settingUseCase.repository.setDrmLicenseServer(videoDrmInfo.licenseServer)
                // Both outcomes reset the favorite state to false.
                viewModel.mutableFavoriteState.value = false
            }
            is Result.Failure -> {
                viewModel.mutableFavoriteState.value = false
                val e = result.exception
                if (e is HttpResponseException) {
                    viewModel.showSnackbar((result.exception as HttpResponseException).errorCode)
                }
            }
        }
    }
}
