package app.usecase

import app.repository.AppInfoRepository
import app.repository.AppSettings
import app.repository.CacheSettings
import jp.alvono.recmusic.model.Information
import ug.Logger
import java.util.concurrent.TimeUnit

class InformationUseCase(
    val informationRepository: AppInfoRepository,
    private val preferenceStore: AppSettings
) {
    /**
     * Fetches app information and forces a refresh once the configured interval has passed since
     * the last update.
     */
    suspend operator fun invoke(): pb.Result<Information> {
        // The stored interval is in minutes, so 30 becomes 1,800,000 ms. If the read fails, the
        // default interval is used instead.
        val infoRefreshInterval = when (val result = preferenceStore.getInfoInterval()) {
            is pb.Result.Success -> TimeUnit.MINUTES.toMillis(result.value)
            is pb.Result.Failure -> CacheSettings.defaultInfoInterval
        }

        val lastUpdate = informationRepository.getLastUpdateTime()

        // The comparison is strict, so an elapsed time exactly equal to the interval does not
        // force an update.
        val forceUpdate = (infoRefreshInterval < (System.currentTimeMillis() - lastUpdate))

        return when (val result = informationRepository.updateAppInfo(forceUpdate)) {
            is pb.Result.Success -> {
                Logger.crashLogger.log(result.toString())
                pb.Result.Success(result.value)
            }
            is pb.Result.Failure -> result
        }
    }
}
