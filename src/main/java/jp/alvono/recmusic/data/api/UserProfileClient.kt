/*
 * Fetches and updates a user profile through UserProfileService, running each request through the
 * inherited safeApiCall and returning its Result. When a Failure holds an HttpResponseException,
 * the message is added to that exception in place. Callers therefore receive the same Result
 * object, now carrying the tagged exception.
 */
package jp.alvono.recmusic.data.api

import app.result.Result
import jp.alvono.recmusic.data.api.request.UserProfileRequest
import jp.alvono.recmusic.data.api.response.UserProfileResponse
import jp.alvono.recmusic.data.api.service.UserProfileService
import jp.alvono.recmusic.model.Profile
import app.webclient.NetworkChecker

class UserProfileClient(
    private val service: UserProfileService,
    connectivityHelper: NetworkChecker,
) : AbstractFrontClient(connectivityHelper) {

    /**
     * Get user profile detail call
     * 通信時にエラーの場合は返却するレスポンスの先頭に"Error"に対応した文言を追加
     * @return Result
     */
    suspend fun getUserProfileDetail(profileId: Long): Result<UserProfileResponse.ProfileDetailResponse> {
        // The profileId is passed to the service as given, with no check in this method.
        return safeApiCall(
            apiCall = { service.getUserProfileDetailAsync(profileId) }
        ).also {
            when (it) {
                is Result.Success -> return it
                is Result.Failure -> if (it.exception is HttpResponseException) {
                    it.exception.addMessage("Error getting UserProfileResponse data")
                }
            }
        }
    }

    /**
     * User profile update call
     * 通信時にエラーの場合は返却するレスポンスの先頭に"Error"に対応した文言を追加
     * @return Result
     */
    suspend fun postUserProfileUpdate(user: Profile): Result<UserProfileResponse.ProfileDetailResponse> {
        // Only the id, name and imageUrl of the Profile are copied into the update request, and
        // this happens inside the lambda that safeApiCall runs.
        return safeApiCall(
            apiCall = {
                val userProfileUpdateRequest = UserProfileRequest.UserProfileUpdateRequest(
                    user.id,
                    user.name,
                    user.imageUrl
                )
                service.postUserProfileUpdateAsync(userProfileUpdateRequest)
            }
        ).also {
            // A Success returns early, while a failure of any other exception type passes through
            // unchanged.
            when (it) {
                is Result.Success -> return it
                is Result.Failure -> if (it.exception is HttpResponseException) {
                    it.exception.addMessage("Error profile update and getting UserProfileResponse data")
                }
            }
        }
    }
}
