/*
 * Looks up the current profile id, fetches that profile, and flags _unavailable when the fetch
 * fails with HTTP error code -600.
 */
package app.viewmodel2

import app.result.Result
import jp.alvono.recmusic.data.api.HttpResponseException

suspend fun MyPlaylistEditViewModel.fetchUserProfile() {
        val profileId = userProfileUseCase.getProfileId()

        val getResult = userProfileUseCase.getUserProfileDetail(profileId)

        when (getResult) {
            is Result.Success -> {}
            is Result.Failure -> {
                // Success and every other failure leave _unavailable untouched; the fetched
                // profile itself is discarded.
                if (getResult.exception is HttpResponseException
                    && getResult.exception.errorCode == -600
                ) {
                    _unavailable.value = true
                }
            }
        }
    }
