package app.repository

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.util.PriorityTaskManager

import app.settings.StorageLocation

/**
 * Implementations return one lazily created cache per storage location.
 */
interface CacheProvider {
    /**
     * Get a cache based on optional [location]. If one is not provided, then the location saved
     * in [AppSettings] is used, falling back to internal storage.
     */
    fun getCache(location: StorageLocation?): Cache

    /**
     * A single shared manager is used for all cache work.
     */
    fun getPriorityTaskManager(): PriorityTaskManager

    fun getSaveCache(cacheSaveLocation: StorageLocation): Cache
}
