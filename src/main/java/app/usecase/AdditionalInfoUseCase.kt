package app.usecase

import app.repository.AdditionalInfoRepository

/**
 * Only holds the repository; this class adds no logic of its own.
 */
class AdditionalInfoUseCase(
    val additionalInfoRepository: AdditionalInfoRepository,
)
