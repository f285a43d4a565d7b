/*
 * Loads a DASH manifest through the video repository using the supplied ExoPlayer data source
 * factory and cache for the given URI, returning its result unchanged.
 */
package app.usecase

import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.Cache

class LoadLocalDashManifest(
    val useCase: VideoUseCase,
    private val dataSourceFactory: DataSource.Factory,
    private val cache: Cache,
    private val manifestUri: Uri,
) {

    suspend operator fun invoke() = useCase.videoRepository
        .loadLocalDashManifest(dataSourceFactory, cache, manifestUri)
}
