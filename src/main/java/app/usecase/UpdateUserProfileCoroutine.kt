/*
 * Sends a profile update to the profile repository and converts a successful response with
 * toUserProfileDetail, passing a failure through unchanged.
 */
package app.usecase

import jp.alvono.recmusic.data.api.response.toUserProfileDetail
import jp.alvono.recmusic.model.Profile
import app.result.Result

class UpdateUserProfileCoroutine(
    private val useCase: CurrentProfileUseCase,
    private val profile: Profile,
) {
    suspend operator fun invoke() =
        when (val result = useCase.profileRepository.updateProfile(profile)) {
            is Result.Success -> Result.Success(result.data.toUserProfileDetail())
            is Result.Failure -> result
        }
}
