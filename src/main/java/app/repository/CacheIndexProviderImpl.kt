/*
 * Hands out DownloadManager handles for four index kinds on internal or external storage, each
 * built on first request and returned from its field afterwards. The four location-free getters
 * read the saved cache location on every call and forward to the matching internal or external
 * getter, using internal when the setting can't be read. Default and priority kinds go through
 * createPriorityIndexHandle over cacheManager.getCache and share its priority task manager; video
 * kinds go through createIndexHandle over getSaveCache. External getters ask StorageState whether
 * storage is mounted to choose which field keeps a new handle.
 */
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
 * first use; external ones built while external storage is not mounted are kept apart and reused
 * only until it is mounted.
 */
class CacheIndexProviderImpl(
    private val context: Context,
    private val databaseProvider: com.google.android.exoplayer2.database.DatabaseProvider,
    private val cacheManager: CacheProvider,
    private val dataSourceRepository: CacheDataSourceProvider,
    private val storageRepository: AppSettings,
    private val cachePolicy: StorageState
): TrackRepository {

    // internal default
    private var internalDefaultIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // internal priority
    private var internalPriorityIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // internal video
    private var internalVideoIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // internal priority video
    private var internalPriorityVideoIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // external default
    private var externalDefaultIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // external priority
    private var externalPriorityIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // external video
    private var externalVideoIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // external priority video
    private var externalPriorityVideoIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    // external handles built while external storage is not mounted
    private var unmountedExternalDefaultIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    private var unmountedExternalPriorityIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    private var unmountedExternalVideoIndex: com.google.android.exoplayer2.offline.DownloadManager? = null
    private var unmountedExternalPriorityVideoIndex: com.google.android.exoplayer2.offline.DownloadManager? = null

    /**
     * Priority kind on external storage; priorityUp is true and the cache comes from getCache.
     */
    override fun getExternalPriorityIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        // Looked up on every call, though it is only used when a new handle has to be built.
        val cache = cacheManager.getCache(StorageLocation.EXTERNAL_STORAGE)
        // When storage is not mounted the new handle is kept apart and reused until storage is
        // mounted. The other external getters work the same way.
        val mounted = cachePolicy.isExternalStorageMounted()
        // Lookup order is the mounted field first, then the unmounted field (only while
        // unmounted), then a new handle. Trace: an unmounted first call builds A into
        // unmountedExternalPriorityIndex; a second unmounted call returns A; after mounting, the
        // mounted field is still null and A is skipped, so B is built and stored in
        // externalPriorityIndex; from then on B is returned even if storage is unmounted again,
        // and A stays in its field.
        val index = externalPriorityIndex ?: (if (mounted) null else unmountedExternalPriorityIndex) ?: createPriorityIndexHandle(
            cache,
            cacheManager.getPriorityTaskManager(),
            PRIORITY_INDEX,
            true,
        ).also {
            // マウント中は通常の保持先、未マウント時は別に保持する
            if (mounted) {
                externalPriorityIndex = it
            } else {
                unmountedExternalPriorityIndex = it
            }
        }
        return index
    }

    /**
     * Default kind on external storage, with the same mount handling as the priority getter but
     * DEFAULT_INDEX and priorityUp false.
     */
    override fun getExternalDefaultIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        val cache = cacheManager.getCache(StorageLocation.EXTERNAL_STORAGE)
        val mounted = cachePolicy.isExternalStorageMounted()
        val index = externalDefaultIndex
            ?: (if (mounted) null else unmountedExternalDefaultIndex)
            ?: createPriorityIndexHandle(
                cache,
                cacheManager.getPriorityTaskManager(),
                DEFAULT_INDEX,
                false,
            ).also {
                // マウント中は通常の保持先、未マウント時は別に保持する
                if (mounted) {
                    externalDefaultIndex = it
                } else {
                    unmountedExternalDefaultIndex = it
                }
            }
        return index
    }

    /**
     * Video handles read getSaveCache instead of getCache and are built by createIndexHandle, with
     * no priority task manager.
     */
    override fun getInternalPriorityVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        val cache = cacheManager.getSaveCache(StorageLocation.INTERNAL_STORAGE)
        return internalPriorityVideoIndex ?: createIndexHandle(
            cache,
            PRIORITY_VIDEO_INDEX
        ).also {
            internalPriorityVideoIndex = it
        }
    }

    /**
     * Internal getters skip the mount check: the first handle built stays in its field and is
     * returned on every later call.
     */
    override fun getInternalPriorityIndex(): com.google.android.exoplayer2.offline.DownloadManager {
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

    /**
     * Same mount handling as getExternalPriorityIndex, but over getSaveCache with VIDEO_INDEX.
     */
    override fun getExternalVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        val cache = cacheManager.getSaveCache(StorageLocation.EXTERNAL_STORAGE)
        val mounted = cachePolicy.isExternalStorageMounted()
        val index = externalVideoIndex ?: (if (mounted) null else unmountedExternalVideoIndex) ?: createIndexHandle(
            cache,
            VIDEO_INDEX,
        ).also {
            // マウント中は通常の保持先、未マウント時は別に保持する
            if (mounted) {
                externalVideoIndex = it
            } else {
                unmountedExternalVideoIndex = it
            }
        }
        return index
    }

    /**
     * Picks the location on each call, so a changed setting switches to the other handle while the
     * previous one stays in its field.
     */
    override fun getVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalVideoIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalVideoIndex()
        }
    }

    override fun getInternalVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        val cache = cacheManager.getSaveCache(StorageLocation.INTERNAL_STORAGE)
        return internalVideoIndex ?: createIndexHandle(
            cache,
            VIDEO_INDEX,
        ).also {
            internalVideoIndex = it
        }
    }

    override fun getInternalDefaultIndex(): com.google.android.exoplayer2.offline.DownloadManager {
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

    override fun getPriorityIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalPriorityIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalPriorityIndex()
        }
    }

    /**
     * Built by createIndexHandle, so no upstream priority is set for this kind either.
     */
    override fun getExternalPriorityVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        val cache = cacheManager.getSaveCache(StorageLocation.EXTERNAL_STORAGE)
        val mounted = cachePolicy.isExternalStorageMounted()
        val index = externalPriorityVideoIndex ?: (if (mounted) null else unmountedExternalPriorityVideoIndex) ?: createIndexHandle(
            cache,
            PRIORITY_VIDEO_INDEX
        ).also {
            // マウント中は通常の保持先、未マウント時は別に保持する
            if (mounted) {
                externalPriorityVideoIndex = it
            } else {
                unmountedExternalPriorityVideoIndex = it
            }
        }
        return index
    }

    override fun getPriorityVideoIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalPriorityVideoIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalPriorityVideoIndex()
        }
    }

    override fun getDefaultIndex(): com.google.android.exoplayer2.offline.DownloadManager {
        return when(currentStorageType()) {
            StorageLocation.INTERNAL_STORAGE -> getInternalDefaultIndex()
            StorageLocation.EXTERNAL_STORAGE -> getExternalDefaultIndex()
        }
    }

    /**
     * Builds a DownloadManager for the default and priority kinds: downloads go through a
     * CacheDataSource over the given cache, with read and write factories from
     * dataSourceRepository and a URL upstream gated by priorityTaskManager.
     */
    private fun createPriorityIndexHandle(
        cache: Cache,
        priorityTaskManager: PriorityTaskManager,
        id: String,
        // 優先度を上げる
        priorityUp: Boolean
    ): com.google.android.exoplayer2.offline.DownloadManager {
        // The factory is configured first and then handed to CacheDownloaderFactory, which the
        // manager uses to build its downloaders.
        return com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory().apply {
            setCache(cache)
            setCacheReadDataSourceFactory(dataSourceRepository.getDatabaseProvider())
            setCacheWriteDataSinkFactory(dataSourceRepository.getCacheKeyFactory(cache))
            setUpstreamDataSourceFactory(dataSourceRepository.createUrlDataSource(null))
            setUpstreamPriorityTaskManager(priorityTaskManager)
            // priorityUp selects -900, the larger of the two values, for the priority kinds; the
            // default kinds get -950. Both kinds pass the same task manager from cacheManager.
            val priorityValue = if (priorityUp) {
                -900
            } else {
                -950
            }
            setUpstreamPriority(priorityValue)
        }.let { copyCacheDataSourceFactory ->
            val downloadIndex = com.google.android.exoplayer2.offline.DefaultDownloadIndex(databaseProvider, id)
            // A new single-thread executor is made for each handle built, so no two handles share
            // an executor.
            val downloaderConstructorHelperr = CacheDownloaderFactory(copyCacheDataSourceFactory, Executors.newSingleThreadExecutor())
            com.google.android.exoplayer2.offline.DownloadManager(
                context,
                downloadIndex,
                downloaderConstructorHelperr
            ).apply {
                // The same Requirements value is set on every manager built here and in
                // createIndexHandle.
                setRequirements(com.google.android.exoplayer2.scheduler.Requirements(1))
            }
        }
    }

    /**
     * Builds a video DownloadManager over a CacheDataSource with only the cache and a URL upstream
     * set; there is no read or write factory, priority task manager or upstream priority.
     */
    private fun createIndexHandle(
        cache: Cache,
        id: String
    ): com.google.android.exoplayer2.offline.DownloadManager {
        val copyCacheDataSourceFactory = com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory()
        copyCacheDataSourceFactory.setCache(cache)
        copyCacheDataSourceFactory.setUpstreamDataSourceFactory(dataSourceRepository.createUrlDataSource(null))
        // Uses com.google.android.exoplayer2.offline.DefaultDownloaderFactory rather than CacheDownloaderFactory.
        val downloaderFactory = com.google.android.exoplayer2.offline.DefaultDownloaderFactory(copyCacheDataSourceFactory, Executors.newSingleThreadExecutor())
        return com.google.android.exoplayer2.offline.DownloadManager(
            context,
            com.google.android.exoplayer2.offline.DefaultDownloadIndex(databaseProvider, id),
            downloaderFactory
        ).apply {
            setRequirements(com.google.android.exoplayer2.scheduler.Requirements(1))
        }
    }

    // 取得に失敗した場合は内部ストレージとする
    private fun currentStorageType(): StorageLocation {
        // Read on every call, so the four location-free getters follow the current setting.
        val storageType: Result<StorageLocation> = storageRepository.cacheSaveLocation
        return when (storageType) {
            is Result.Success -> storageType.data
            is Result.Failure -> StorageLocation.INTERNAL_STORAGE
        }
    }

    /**
     * These names are the ids given to com.google.android.exoplayer2.offline.DefaultDownloadIndex with the same databaseProvider, so internal and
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
