/*
 * Fetches the additional info for one music id through the use case's repository.
 */
package app.usecase

class MusicAdditionalInfoFetcher(
    private val musicId: Long,
    private val useCase: AdditionalInfoUseCase
) {
    suspend operator fun invoke() = useCase.additionalInfoRepository.getMusicAdditionalInfo(musicId)
}
