/*
 * Loads a DASH manifest from the given URI through the video repository, logging any failure as
 * critical.
 */
package app.usecase

import android.net.Uri
import logging.Logger

class LoadDashManifest(
    val useCase: VideoUseCase,
    private val manifestUri: Uri,
) {

    suspend operator fun invoke() = useCase.videoRepository
        .loadDashManifest(manifestUri)
        .onFailure { Logger.critical(it) }
}
