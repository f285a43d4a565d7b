package app.usecase

import app.repository.ResourceProviderImpl as AndroidResourceProvider
import app.repository.ProfileRepository
import app.result.Result
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.UserProfile

class CurrentProfileUseCase(
    val profileRepository: ProfileRepository,
    val userRepository: AndroidResourceProvider,
) {
    /**
     * Returns -1 when no cached profile is available, so callers can tell there is none.
     */
    fun getProfileId(): Long =
        when (val result = profileRepository.getCachedProfile()) {
            is Result.Success<*> -> {
                // The cached value may be any Number type; converting through Number accepts Int
                // or Long alike.
                val profileId = result.data as Number
                profileId.toLong()
            }

            is Result.Failure -> -1
        }

    fun matchesProfileId(profileId: Long): Boolean = getProfileId() == profileId

    suspend fun getUserProfileDetail(profileId: Long): Result<UserProfile> =
        UserProfileDetailFetcher(this, profileId)()

    /**
     * The profile of [profileId]; a failed fetch throws its exception.
     */
    suspend fun fetchProfile(profileId: Long): Profile =
        when (val result = getUserProfileDetail(profileId)) {
            is Result.Success -> result.value.profile
            is Result.Failure -> throw result.exception
        }

    suspend fun updateProfile(profile: Profile): Result<UserProfile> =
        UpdateUserProfileCoroutine(this, profile)()
}
