package app.offline

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.offline.DefaultDownloaderFactory
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.util.Util
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

/**
 * The executor is passed to the default factory and also kept here so that single-resource
 * downloads run their work on it too.
 */
class CacheDownloaderFactory(
    val cacheDataSourceFactory: CacheDataSource.Factory,
    executor: ExecutorService
) : DefaultDownloaderFactory(cacheDataSourceFactory, executor) {

    val executor: Executor = executor

    /**
     * Creates and returns a downloader for the given request.
     */
    override fun createDownloader(request: DownloadRequest): Downloader {
        // Any content type other than 0, 1, 2 or 4 is rejected with IllegalArgumentException, so
        // no downloader is created for it.
        return when (val type = Util.inferContentTypeForUriAndMimeType(request.uri, request.mimeType)) {
            // Content types 0, 1 and 2 are handled by the default factory
            0, 1, 2 -> super.createDownloader(request)
            // Content type 4 is cached as a single resource
            4 -> CacheDownloader(
                MediaItem.Builder().setUri(request.uri).setCustomCacheKey(request.customCacheKey)
                    .build(), cacheDataSourceFactory, executor
            )
            else -> throw IllegalArgumentException("Unsupported type: $type")
        }
    }
}
