package app.usecase

import app.repository.AppSettings

/**
 * Only holds the settings repository; this class adds no logic of its own.
 */
class SingleRepositoryUseCase(
    val repository: AppSettings,
)
