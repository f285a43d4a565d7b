/*
 * Loads the additional info list for one artist name from the repository of AdditionalInfoUseCase.
 */
package app.usecase

// ---- MusicAdditionalInfoCoroutine ----
class MusicAdditionalInfoCoroutine(
    private val useCase: AdditionalInfoUseCase,
    private val artistName: String,
) {
    suspend fun invoke() =
        useCase.additionalInfoRepository.getAdditionalInfoList(artistName)
}
