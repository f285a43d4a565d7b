package app.repository

import android.content.Context
import app.offline.CacheDownloaderFactory
import app.settings.StorageLocation
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.util.PriorityTaskManager
import java.util.concurrent.Executors
import app.result.Result

/**
 * Builds one download-index handle per storage location and kind. Internal handles are kept after
 * first use; external ones only while external storage is mounted.
 */
class CacheIndexProviderImpl(
    private val context: Context,
    private val databaseProvider: m3.a_2,
    private val cacheManager: CacheProvider,
    private val dataSourceRepository: CacheDataSourceProvider,
    private val storageRepository: AppSettings,
    private val cachePolicy: StorageState
): TrackRepository {

    // internal default
    private var internalDefaultIndex: n4.h_2? = null
    // internal priority
    private var internalPriorityIndex: n4.h_2? = null
    // internal video
    private var internalVideoIndex: n4.h_2? = null
    // internal priority video
    private var internalPriorityVideoIndex: n4.h_2? = null
    // external default
    private var externalDefaultIndex: n4.h_2? = null
    // external priority
    private var externalPriorityIndex: n4.h_2? = null
    // external video
    private var externalVideoIndex: n4.h_2? = null
    // external priority video
    private var externalPriorityVideoIndex: n4.h_2? = null

    override fun getExternalPriorityIndex(): n4.h_2 {
        // The cache is fetched on every call, even when a stored handle is returned.
        val cache = cacheManager.getCache(StorageLocation.EXTERNAL_STORAGE)
        // When storage is not mounted the new handle is returned but not kept, so every call
        // builds another one. The other external getters work the same way.
        val index = externalPriorityIndex ?: createPriorityIndexHandle(
            cache,
            cacheManager.getPriorityTaskManager(),
            PRIORITY_INDEX,
            true,
        ).also {
            // 外部ストレージがマウントされている場合のみ保持する
            if (cachePolicy.isExternalStorageMounted()) {
                externalPriorityIndex = it
            }
        }
        return index
    }

    override fun getExternalDefaultIndex(): n4.h_2 {
        val cache = cacheManager.getCache(StorageLocation.EXTERNAL_STORAGE)
        val index = externalDefaultIndex
            ?: createPriorityIndexHandle(
                cache,
                cacheManager.getPriorityTaskManager(),
                DEFAULT_INDEX,
                false,
            ).also {
                // 外部ストレージがマウントされている場合のみ保持する
                if (cachePolicy.isExternalStorageMounted()) {
                    externalDefaultIndex = it
                }
            }
        return index
    }

    override fun getInternalPriorityVideoIndex(): n4.h_2 {
        // Video indexes read from getSaveCache, while default and priority indexes use getCache.
        val cache = cacheManager.getSaveCache(StorageLocation.INTERNAL_STORAGE)
        return internalPriorityVideoIndex ?: createIndexHandle(
            cache,
            PRIORITY_VIDEO_INDEX
        ).also {
            internalPriorityVideoIndex = it
        }
    }

    override fun getInternalPriorityIndex(): n4.h_2 {
        val cache = cacheManager.getCache(StorageLocation.INTERNAL_STORAGE)
        return internalPriorityIndex ?: createPriorityIndexHandle(
            cache,
            cacheManager.getPriorityTaskManager(),
            PRIORITY_INDEX,
            true
        ).also {
            internalPriorityIndex = it
        }
    }

    override fun getExternalVideoIndex(): n4.h_2 {
        val cache = cacheManager.getSaveCache(StorageLocation.EXTERNAL_STORAGE)
        val index = externalVideoIndex ?: createIndexHandle(
            cache,
            VIDEO_INDEX,
        ).also {
            // 外部ストレージがマウントされている場合のみ保持する
            if (cachePolicy.isExternalStorageMounted()) {
                externalVideoIndex = it
            }
        }
        return index
    }

    override fun getVideoIndex(): n4.h_2 {
        // Storage type is read again on each call, so a change of location switches which handle
        // is returned; handles for both locations stay stored.
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalVideoIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalVideoIndex()
        }
    }

    override fun getInternalVideoIndex(): n4.h_2 {
        val cache = cacheManager.getSaveCache(StorageLocation.INTERNAL_STORAGE)
        return internalVideoIndex ?: createIndexHandle(
            cache,
            VIDEO_INDEX,
        ).also {
            internalVideoIndex = it
        }
    }

    override fun getInternalDefaultIndex(): n4.h_2 {
        val cache = cacheManager.getCache(StorageLocation.INTERNAL_STORAGE)
        return internalDefaultIndex ?: createPriorityIndexHandle(
            cache,
            cacheManager.getPriorityTaskManager(),
            DEFAULT_INDEX,
            false,
        ).also {
            internalDefaultIndex = it
        }
    }

    override fun getPriorityIndex(): n4.h_2 {
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalPriorityIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalPriorityIndex()
        }
    }

    override fun getExternalPriorityVideoIndex(): n4.h_2 {
        val cache = cacheManager.getSaveCache(StorageLocation.EXTERNAL_STORAGE)
        val index = externalPriorityVideoIndex ?: createIndexHandle(
            cache,
            PRIORITY_VIDEO_INDEX
        ).also {
            // 外部ストレージがマウントされている場合のみ保持する
            if (cachePolicy.isExternalStorageMounted()) {
                externalPriorityVideoIndex = it
            }
        }
        return index
    }

    override fun getPriorityVideoIndex(): n4.h_2 {
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalPriorityVideoIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalPriorityVideoIndex()
        }
    }

    override fun getDefaultIndex(): n4.h_2 {
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalDefaultIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalDefaultIndex()
        }
    }

    private fun createPriorityIndexHandle(
        cache: Cache,
        priorityTaskManager: PriorityTaskManager,
        id: String,
        // 優先度を上げる
        priorityUp: Boolean
    ): n4.h_2 {
        return com.google.android.exoplayer2.upstream.cache.a_2.b_2().apply {
            this.a = cache
            this.b = dataSourceRepository.getDatabaseProvider()
            this.c = dataSourceRepository.getCacheKeyFactory(cache)
            this.d = (this.c === null)
            this.e = dataSourceRepository.createUrlDataSource(null)
            this.f = priorityTaskManager
            // priorityUp picks -900, the larger value, so priority indexes rank above default ones
            // in the shared PriorityTaskManager.
            val priorityValue = if (priorityUp) {
                -900
            } else {
                -950
            }
            this.g = priorityValue
        }.let { copyCacheDataSourceFactory ->
            val downloadIndex = n4.a_2(databaseProvider, id)
            // Each handle gets its own new single-thread executor, so tasks submitted to it run
            // one at a time.
            val downloaderConstructorHelperr = CacheDownloaderFactory(copyCacheDataSourceFactory, Executors.newSingleThreadExecutor())
            n4.h_2(
                context,
                downloadIndex,
                downloaderConstructorHelperr
            ).apply {
                g(o4.a_2(1))
                e()
                f()
            }
        }
    }

    private fun createIndexHandle(
        cache: Cache,
        id: String
    ): n4.h_2 {
        // Unlike createPriorityIndexHandle, only the cache and the upstream source are set: no key
        // factory, database provider or task manager.
        val copyCacheDataSourceFactory = com.google.android.exoplayer2.upstream.cache.a_2.b_2()
        copyCacheDataSourceFactory.a = cache
        copyCacheDataSourceFactory.e = dataSourceRepository.createUrlDataSource(null)
        // Uses n4.b_2 rather than CacheDownloaderFactory.
        val downloaderFactory = n4.b_2(copyCacheDataSourceFactory, Executors.newSingleThreadExecutor())
        return n4.h_2(
            context,
            n4.a_2(databaseProvider, id),
            downloaderFactory
        ).apply {
            // Same calls after construction as createPriorityIndexHandle; keep the two in step.
            g(o4.a_2(1))
            e()
            f()
        }
    }

    // 取得に失敗した場合は内部ストレージとする
    private fun currentStorageType(): StorageLocation {
        val storageType: Result<StorageLocation> = storageRepository.getStorageType()
        return when (storageType) {
            is Result.Success -> storageType.data
            is Result.Failure -> StorageLocation.INTERNAL_STORAGE
        }
    }

    /**
     * These names are the ids given to n4.a_2 with the same databaseProvider, so internal and
     * external handles of one kind share an id.
     */
    companion object {
        /** Priorityのインデックス名 */
        const val PRIORITY_INDEX = "priority_index"

        /** Defaultのインデックス名 */
        const val DEFAULT_INDEX = "default_index"
        /** Videoのインデックス名 */
        const val VIDEO_INDEX = "video_index"
        /** Priority Videoのインデックス名 */
        const val PRIORITY_VIDEO_INDEX = "priority_video_index"
    }
}
