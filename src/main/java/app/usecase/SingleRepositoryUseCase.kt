package app.usecase

import app.repository.AppSettings
import app.result.Result
import app.settings.HomeTab

/**
 * Only holds the settings repository; this class adds no logic of its own.
 */
class SingleRepositoryUseCase(
    val repository: AppSettings,
) {
    /** The screen the user chose to open the app on. */
    fun requestFetch(): Result<HomeTab> = repository.launchScreen
}
