package app.usecase

import logging.Logger
import app.settings.ServerStage
import app.repository.PlaybackSettings2
import app.repository.ShopPlayerService
import app.result.Result

class SettingsUseCase(
    val repository: PlaybackSettings2,
    val dataSource: ShopPlayerService
) {
    /**
     * Each getter here logs the value and returns the repository result unchanged.
     */
    fun getSettings(): Result<ServerStage> {
        val serverStageResult = repository.getServerStage()
        Logger.i(serverStageResult.toString())
        return serverStageResult
    }

    /**
     * Returns the playing flag value from the repository, logged first on success, as a Long
     * result.
     */
    fun getTimestamp(): Result<Long> {
        val pattern = repository.getPlayingFlagValue()
        Logger.i(pattern.toString())
        return pattern
    }

    /**
     * Returns the auto-play flag, logged first.
     */
    fun isEnabled(): Result<Boolean> {
        val autoPlayFlag = repository.getAutoPlayFlag()
        Logger.i(autoPlayFlag.toString())
        return autoPlayFlag
    }
}
