/*
 * Lazily creates and hands out up to four media caches, one for each pair of storage location
 * (internal or external) and purpose. getCache returns playback caches and getSaveCache returns
 * saved-media caches. Each cache is built once on first request under the instance lock and then
 * reused, and all of them share one database provider. A single priority task manager is exposed
 * for callers that coordinate work. When external storage is requested but its cache was never
 * built and the disk is not mounted, the internal cache for the same purpose is returned instead.
 */
package app.repository

import android.content.Context

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import app.settings.StorageLocation

import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.PriorityTaskManager

import java.io.File

/**
 * Provides media cache instances.
 */
class CacheProviderImpl(
    context: Context,
    private val locationSettings: AppSettings,
    private val storage: StorageDirectories,
    private val storageState: StorageState,
) : CacheProvider {
    /**
     * Each field stays null until first requested and is never reset, so one SimpleCache per
     * directory lives for the provider's lifetime.
     */
    private var internalCache: SimpleCache? = null
    private var internalSaveCache: SimpleCache? = null
    private var externalCache: SimpleCache? = null
    private var externalSaveCache: SimpleCache? = null
    private val taskManager: PriorityTaskManager = PriorityTaskManager()
    /**
     * One database provider serves all four caches, since SimpleCache keeps its index in it.
     */
    private val databaseProvider = StandaloneDatabaseProvider(context)

    /**
     * Builds a cache with no eviction, so content grows until it is removed elsewhere; a null file
     * makes the !! throw.
     */
    private fun createCache(file: File?, databaseProvider: StandaloneDatabaseProvider): SimpleCache {
        return SimpleCache(
            file!!,
            NoOpCacheEvictor(),
            databaseProvider,
            "YOUR_16_BYTE_KEY".toByteArray(charset = Charsets.UTF_8),
            true,
            false,
        )
    }

    /**
     * Example: location is null, the saved setting is EXTERNAL_STORAGE, the disk is unmounted and
     * no external cache exists yet, so the internal playback cache is returned.
     */
    override fun getCache(location: StorageLocation?): Cache {
        // An explicit location wins; otherwise the saved setting is used.
        val locationCache = location ?: locationSettings.cacheSaveLocation.value

        // If the cache location is external and the external storage is missing, use internal
        // storage
        if (locationCache == StorageLocation.EXTERNAL_STORAGE &&
            externalCache == null &&
            !storageState.isExternalStorageMounted()
        ) {
            // This fallback applies only before externalCache exists; once that cache is built it
            // keeps being returned even if the disk is later unmounted.
            return synchronized(this) {
                val file = storage.getStorageDir(StorageLocation.INTERNAL_STORAGE)

                if (internalCache == null) {
                    internalCache = createCache(file, databaseProvider)
                }

                internalCache!!
            }
        }

        // The when covers both locations, so it needs no else branch.
        return when (locationCache) {
            StorageLocation.INTERNAL_STORAGE -> synchronized(this) {
                val file = storage.getStorageDir(StorageLocation.INTERNAL_STORAGE)

                if (internalCache == null) {
                    internalCache = createCache(file, databaseProvider)
                }

                internalCache!!
            }

            StorageLocation.EXTERNAL_STORAGE -> {
                synchronized(this) {
                    val file = storage.getStorageDir(StorageLocation.EXTERNAL_STORAGE)

                    if (externalCache == null) {
                        externalCache = createCache(file, databaseProvider)
                    }

                    return externalCache!!
                }
            }
        }
    }

    override fun getPriorityTaskManager(): PriorityTaskManager {
        return taskManager
    }

    @Synchronized
    override fun getSaveCache(cacheSaveLocation: StorageLocation): Cache {
        if (cacheSaveLocation == StorageLocation.EXTERNAL_STORAGE &&
            externalSaveCache == null && !storageState.isExternalStorageMounted()
        ) {
            return synchronized(this) {
                // Save caches resolve their directory through getCacheDir, whereas playback caches
                // use getStorageDir.
                val file = storage.getCacheDir(StorageLocation.INTERNAL_STORAGE)

                if (internalSaveCache == null) {
                    internalSaveCache = createCache(file, databaseProvider)
                }

                internalSaveCache!!
            }
        }

        return when (cacheSaveLocation) {
            StorageLocation.INTERNAL_STORAGE -> synchronized(this) {
                val file = storage.getCacheDir(StorageLocation.INTERNAL_STORAGE)

                if (internalSaveCache == null) {
                    internalSaveCache = createCache(file, databaseProvider)
                }

                internalSaveCache!!
            }

            StorageLocation.EXTERNAL_STORAGE -> synchronized(this) {
                val file = storage.getCacheDir(StorageLocation.EXTERNAL_STORAGE)

                if (externalSaveCache == null) {
                    externalSaveCache = createCache(file, databaseProvider)
                }
                externalSaveCache!!
            }
        }
    }
}
