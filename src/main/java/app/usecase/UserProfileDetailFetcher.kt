/*
 * Loads the profile for the given user id and converts a successful response to a UserProfile. A
 * Failure is returned unchanged.
 */
package app.usecase

import app.result.Result
import jp.alvono.recmusic.data.api.response.toUserProfileDetail
import jp.alvono.recmusic.model.UserProfile

class UserProfileDetailFetcher(
    private val useCase: CurrentProfileUseCase,
    private val loginUserId: Long
) {
    suspend operator fun invoke(): Result<UserProfile> {
        return when (val result = useCase.profileRepository.getProfile(loginUserId)) {
            is Result.Success -> Result.Success(result.value.toUserProfileDetail())
            is Result.Failure -> result
        }
    }
}
