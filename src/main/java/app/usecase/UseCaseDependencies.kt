package app.usecase

import app.download.VideoDownloadTracker
import app.repository.DownloadRepository

/**
 * Holds a download repository and a download tracker for use cases.
 */
class UseCaseDependencies(
    private val repository: DownloadRepository,
    private val preferences: VideoDownloadTracker,
)
