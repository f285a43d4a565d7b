/*
 * Answers profile requests. Detail reads and updates go straight to UserProfileClient. Thumbnail
 * uploads go through ImageUploadClient and return only the image URL. The cached profile id comes
 * from AppPreferences, with no network call.
 */
package app.repository

import app.result.Result
import app.settings.AppPreferences
import jp.alvono.recmusic.data.api.ImageUploadClient
import jp.alvono.recmusic.data.api.UserProfileClient
import jp.alvono.recmusic.data.api.response.UserProfileResponse
import jp.alvono.recmusic.model.Profile

class UserProfileRepositoryImpl(
    private val userProfileClient: UserProfileClient,
    private val imageUploadClient: ImageUploadClient,
    private val preferences: AppPreferences,
) : ProfileRepository {

    /**
     * This always returns Success. When no profile id is stored, the value is -1L, so callers must
     * test for -1 rather than for Failure.
     */
    override fun getCachedProfile() = Result.Success(preferences.myProfileId ?: -1L)

    override suspend fun getProfile(id: Long): Result<UserProfileResponse.ProfileDetailResponse> {
        return userProfileClient.getUserProfileDetail(id)
    }

    override suspend fun updateProfile(profile: Profile): Result<UserProfileResponse.ProfileDetailResponse> {
        return userProfileClient.postUserProfileUpdate(profile)
    }

    override suspend fun uploadProfileImage(image: ByteArray): Result<String> {
        // If the upload succeeds but the response has a null imageUrl, the result is Success(""),
        // not a Failure.
        return when (val result = imageUploadClient.postProfileThumbnail(image)) {
            is Result.Failure -> result
            is Result.Success -> Result.Success(result.value.imageUrl.orEmpty())
        }
    }
}
