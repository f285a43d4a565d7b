package app.repository

import jp.alvono.recmusic.data.api.response.UserProfileResponse
import jp.alvono.recmusic.model.Profile
import app.result.Result

interface ProfileRepository {
    /**
     * Fetches the remote profile for the given id.
     */
    suspend fun getProfile(id: Long): Result<UserProfileResponse.ProfileDetailResponse>
    suspend fun updateProfile(profile: Profile): Result<UserProfileResponse.ProfileDetailResponse>
    suspend fun uploadProfileImage(image: ByteArray): Result<String>
    /**
     * Always succeeds, returning the locally cached profile id (-1 when none is stored).
     */
    fun getCachedProfile(): Result.Success<Long>
}
