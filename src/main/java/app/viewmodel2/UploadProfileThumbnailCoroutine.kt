/*
 * Saves a profile after settling its image URL. Picked picture bytes are uploaded on the IO
 * dispatcher and the returned URL is used; otherwise the initial profile's URL is kept. The
 * profile update is then launched in the view model's scope.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.result.Result
import app.usecase.UploadProfileThumbnailCoroutine as ThumbnailUploadCoroutine
import jp.alvono.recmusic.data.api.HttpResponseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UploadProfileThumbnailCoroutine(private val viewModel: ProfileViewModel2) {

    suspend fun run() {
        val bytes = viewModel.pictureBytesLiveData.value
        // With no picked bytes, no upload happens and the initial URL is used.
        val url = if (bytes == null) {
            viewModel.initialProfile.imageUrl
        } else {
            val result = withContext(Dispatchers.IO) {
                ThumbnailUploadCoroutine(viewModel.userProfileUseCase, bytes).invoke()
            }
            when (result) {
                is Result.Success -> {
                    // The picked picture held for the upload is dropped once it is uploaded.
                    viewModel.thumbnailUseCase.settingUseCase.clearSession()
                    result.value as String?
                }
                is Result.Failure -> {
                    viewModel.loadingLiveData.value = false
                    if (result.exception is HttpResponseException) {
                        viewModel.apiErrorHandler.requestShowApiError((result.exception as HttpResponseException).errorCode)
                        // Returns before any profile update, so only non-HTTP failures continue,
                        // and their null falls back to the initial URL.
                        return
                    }
                    null
                }
            } ?: viewModel.initialProfile.imageUrl
        }

        val palette = viewModel.name.value
        // A null name skips the update; launch returns at once, so run does not wait for it.
        if (palette != null) {
            viewModel.viewModelScope.launch {
                viewModel.updateUserProfile(palette, url)
            }
        }
    }
}
