/*
 * Uploads profile image bytes through CurrentProfileUseCase's repository, rewrapping a success
 * value in a new Success and returning failures unchanged.
 */
package app.usecase

import app.result.Result

// ---- UploadProfileThumbnailCoroutine ----
class UploadProfileThumbnailCoroutine(
    private val useCase: CurrentProfileUseCase,
    private val thumbnail: ByteArray,
) {
    suspend fun invoke() =
        when (val result = useCase.profileRepository.uploadProfileImage(thumbnail)) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> result
        }
}
