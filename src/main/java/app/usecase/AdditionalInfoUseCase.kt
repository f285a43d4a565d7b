package app.usecase

import app.repository.AdditionalInfoRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads tracks' additional info from the repository off the main thread (its database reads and
 * writes may not run there).
 */
class AdditionalInfoUseCase(
    val additionalInfoRepository: AdditionalInfoRepository,
) {
    suspend fun getMusicAdditionalInfo(trackId: Long) =
        withContext(Dispatchers.IO) { MusicAdditionalInfoFetcher(trackId, this@AdditionalInfoUseCase)() }

    suspend fun getMusicAdditionalInfos(albumArtistName: String) =
        withContext(Dispatchers.IO) { MusicAdditionalInfoCoroutine(this@AdditionalInfoUseCase, albumArtistName).invoke() }
}
