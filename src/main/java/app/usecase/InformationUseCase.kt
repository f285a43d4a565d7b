/*
 * Fetches app information, forcing a refresh once the configured interval has passed since the
 * last update, and passes the repository's success or failure through.
 */
package app.usecase

import app.repository.AppInfoRepository
import app.repository.AppSettings
import app.repository.CacheSettings
import jp.alvono.recmusic.model.Information
import logging.Logger
import java.util.concurrent.TimeUnit
import app.result.Result

class InformationUseCase(
    val informationRepository: AppInfoRepository,
    private val preferenceStore: AppSettings
) {
    suspend operator fun invoke(): app.result.Result<Information> {
        // Falls back to CacheSettings.CACHE_DURATION when the stored interval cannot be read.
        val infoRefreshInterval = when (val result = preferenceStore.infoRefreshInterval) {
            is app.result.Result.Success -> TimeUnit.MINUTES.toMillis(result.value)
            is app.result.Result.Failure -> CacheSettings.CACHE_DURATION
        }

        val lastUpdate = informationRepository.getLastUpdateTime()

        // Example: a 30-minute interval is 1,800,000 ms, so a last update 2,000,000 ms ago makes
        // forceUpdate true.
        val forceUpdate = (infoRefreshInterval < (System.currentTimeMillis() - lastUpdate))

        return when (val result = informationRepository.updateAppInfo(forceUpdate)) {
            is app.result.Result.Success -> {
                Logger.crashLogger.log(result.toString())
                app.result.Result.Success(result.value)
            }
            is app.result.Result.Failure -> result
        }
    }
}
