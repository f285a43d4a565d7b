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
     * Each getter here logs a successful value and returns the repository result unchanged, so
     * failures are never logged.
     */
    fun getSettings(): Result<ServerStage> = when (val serverStageResult = repository.getServerStage()) {
        is Result.Success -> {
            Logger.i(serverStageResult.toString())
            serverStageResult
        }
        is Result.Failure -> serverStageResult
    }

    /**
     * Returns the playing flag value from the repository, logged first on success, as a Long
     * result.
     */
    fun getTimestamp(): Result<Long> = when (val pattern = repository.getPlayingFlagValue()) {
        is Result.Success -> {
            Logger.i(pattern.toString())
            pattern
        }
        is Result.Failure -> pattern
    }

    /**
     * Returns the auto-play flag; a failure is returned without logging.
     */
    fun isEnabled(): Result<Boolean> = when (val autoPlayFlag = repository.getAutoPlayFlag()) {
        is Result.Success -> {
            Logger.i(autoPlayFlag.toString())
            autoPlayFlag
        }
        is Result.Failure -> autoPlayFlag
    }
}
