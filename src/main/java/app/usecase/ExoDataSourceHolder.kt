package app.usecase

import app.repository.CacheDataSourceProvider
import com.google.android.exoplayer2.upstream.HttpDataSource

/**
 * Gives the download trackers the HTTP source factory of the player's data sources.
 */
class ExoDataSourceHolder(
    val exoDataSourceRepository: CacheDataSourceProvider
) {
    /** A non-null session id goes out as the key header of every request (the DRM token). */
    fun factory(sessionId: String?): HttpDataSource.Factory =
        exoDataSourceRepository.createUrlDataSource(sessionId)
}
