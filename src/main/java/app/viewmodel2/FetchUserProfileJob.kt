/*
 * Fetches a user's profile detail off the main thread and spreads it over
 * UserProfileDetailViewModel's LiveData. Success merges the response with the profile already
 * shown and resets the status value. Failure maps two HTTP codes to status values and reports
 * other HTTP errors.
 */
package app.viewmodel2

import app.event.Event
import app.result.Result
import app.usecase.UserProfileDetailFetcher
import app.viewmodel2.UserProfileDetailViewModel as UserProfileViewModel2
import jp.alvono.recmusic.data.api.HttpResponseException
import jp.alvono.recmusic.model.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UserProfileViewModel2.fetchUserProfileJob(userId: Long) {
    when (val result = withContext(Dispatchers.IO) { UserProfileDetailFetcher(userProfileUseCase,userId)() }) {
        is Result.Success -> {
            val id = result.value.profile.id
            // An empty name or image URL falls back to the value already shown, so the header
            // keeps its old text instead of blanking.
            val name = result.value.profile.name.takeIf { it != "" } ?: profileLiveData.value!!.name
            val imageUrl = result.value.profile.imageUrl.takeIf { it != "" } ?: profileLiveData.value!!.imageUrl
            val profile = Profile(id, name = name, imageUrl = imageUrl)
            mutableUpdatedProfile.value = result.value.profile
            mutableProfile.value = profile
            // True only when the response left a name or image URL empty and matchesProfileId
            // accepts the id.
            mutableSignal.value = (
                (result.value.profile.name.isEmpty() || result.value.profile.imageUrl.isEmpty())
                &&
                userProfileUseCase.matchesProfileId(id)
            )
            mutableFollowing.value = result.value.isEditable
            // Every playlist is copied with the merged profile, so its owner shows the same name
            // and image as the header.
            mutableUsers.value = result.value.userPlaylistList.map { playlist -> playlist.copy(profile = profile) }
            // Only one of the two flags is written per call, chosen by isFollowed(). An empty or
            // null playlist list sets it true.
            if (isFollowed()) {
                mutableLiked.value = mutableUsers.value.isNullOrEmpty()
            } else {
                mutableFollowed.value = mutableUsers.value.isNullOrEmpty()
            }
            // 0 marks success; the -600 and -610 branches below set 1 and 2.
            mutableUserId.value = 0L
            loading.value = false
        }
        is Result.Failure -> {
            val exception = result.exception
            if (exception is HttpResponseException) {
                loading.value = false
                when (exception.errorCode) {
                    -600 -> {
                        // These two codes set a status value instead of showing a dialog, and
                        // loading is cleared above as for any HTTP error.
                        mutableUserId.value = 1L
                    }
                    -610 -> {
                        mutableUserId.value = 2L
                    }
                    else -> {
                        apiErrorHandler.requestShowApiError(exception.errorCode, { mutableErrorEvent.value = Event(Unit) })
                    }
                }
            } else {
                // Non-HTTP failures clear loading here; HTTP failures clear it above.
                loading.value = false
            }
        }
    }
}
