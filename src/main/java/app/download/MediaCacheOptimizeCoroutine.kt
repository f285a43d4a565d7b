/*
 * Sets the optimizing flag, then evicts cached downloads only if cached size plus the required
 * space would exceed the cache limit.
 */
package app.download

internal suspend fun MediaDownloadTracker.optimizeMusicCacheSizeBeforeDownload(requiredSpace: Long) {
    optimizing.set(true)
    val cachedSizeBytes = getCachedSizeBytes() + requiredSpace
    if (cachedSizeBytes > getMaxCacheSize()) {
        evictCacheDownloads(requiredSpace)
    }
}
