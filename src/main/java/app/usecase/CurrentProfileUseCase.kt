/*
 * Exposes the current profile and its operations: the cached profile id, a comparison against it,
 * and fetch and update calls. The fetch and update calls are delegated to fetcher and coroutine
 * classes that receive this use case to reach its repositories.
 */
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
    fun getProfileId(): Long = profileRepository.getCachedProfile().data

    /**
     * True only when profileId equals the cached id, which is re-read on each call.
     */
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
