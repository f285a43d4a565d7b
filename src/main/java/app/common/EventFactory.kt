package app.common

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.pm.ApplicationInfo
import android.os.StatFs
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cache.disk.DiskCacheDirectory
import app.cache.disk.RealDiskCache
import app.cache.memory.LruStrategy
import app.cache.memory.MemoryStrategy
import app.cache.memory.NoOpStrategy
import app.cache.memory.RealMemoryCache
import app.cache.memory.WeakMemoryStore
import app.cache.shared.FavoriteUseCase2
import app.core.FlagRegistry
import app.core.ValueProvider
import app.db.entity.CloudMusicEntity
import app.db.entity.ItemInfoEntity
import app.event.Event
import app.livedata.observeEvent
import app.livedata.observeEventDistinct
import dialog.BaseAlertDialog
import dialog.DialogButtonOption
import app.network.HttpClient
import app.util.BitmapConfigs
import app.util.Download
import app.util.PlatformSuppressor
import java.util.concurrent.atomic.AtomicBoolean
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemInfo
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.OfflineItem
import kotlinx.coroutines.Dispatchers
import media.util.VideoEventListenerJ
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath

object EventFactory : ValueProvider {
    @JvmStatic
    fun <T> createLiveData(): MutableLiveData<T> {
        val liveData = MutableLiveData<T>()
        // Setting null marks the value as set, so observers added later get null at once; this
        // must run on the main thread.
        liveData.value = null
        return liveData
    }

    /** A LiveData for one-shot events: each value is an [Event] that observers mark handled. */
    @JvmStatic
    fun <T> create(): MutableLiveData<Event<T>> = MutableLiveData()

    @JvmStatic
    fun <T> createEvent(): MutableLiveData<Event<T>> = MutableLiveData()

    @JvmStatic
    fun <T> eventLiveData(): MutableLiveData<Event<T>> = MutableLiveData()

    @JvmStatic
    fun <T> newEventLiveData(): MutableLiveData<Event<T>> = MutableLiveData()

    @JvmStatic
    fun <T> createEventData(): MutableLiveData<Event<T>> = MutableLiveData()

    /** A LiveData with no value yet; the type argument names the whole value (often an [Event]). */
    @JvmStatic
    fun <T> createEventLiveData(): MutableLiveData<T> = MutableLiveData()

    @JvmStatic
    fun <T> liveData(): MutableLiveData<T> = MutableLiveData()

    @JvmStatic
    fun <T> newLiveData(): MutableLiveData<T> = MutableLiveData()

    @JvmStatic
    fun <T> createEmpty(): MutableLiveData<T> = MutableLiveData()

    @JvmStatic
    fun <T> observeEvent(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Unit) {
        liveData.observeEvent(owner, block)
    }

    @JvmStatic
    fun <T> observeEventDistinct(liveData: LiveData<Event<T>>, owner: LifecycleOwner, block: (T) -> Unit) {
        liveData.observeEventDistinct(owner, block)
    }

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        liveData.observe(owner, observer)
    }

    override fun createValue(): Any {
        val flags = FlagRegistry.flags
        val value = VideoEventListenerJ.INSTANCE.current().flagValue()
        return value
    }

    @JvmStatic
    fun findApplication(context: Context): Application {
        var current: Context? = context
        while (true) {
            if (current is Application) {
                return current
            }
            if (current !is ContextWrapper) {
                throw IllegalStateException("Could not find an Application in the given context: $context")
            }
            current = current.baseContext
        }
    }

    @JvmStatic
    fun createImageLoader(context: Context): AddMusicFromFavoritePagerChildViewModel {
        val builder = ImageLoader.Builder(context)
        return AddMusicFromFavoritePagerChildViewModel(
            builder.appContext,
            builder.options,
            lazy {
                val appContext = builder.appContext
                val configs = BitmapConfigs.SUPPORTED_CONFIGS
                // Share of the app's memory class used for the cache; smaller on low-RAM devices.
                var percent = 0.2
                try {
                    val activityManager = ContextCompat.getSystemService(appContext, ActivityManager::class.java)!!
                    if (activityManager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                val weakStore = WeakMemoryStore()
                var maxSize = 0
                if (percent > 0.0) {
                    val sizeConfigs = BitmapConfigs.SUPPORTED_CONFIGS
                    // 256 MB is the fallback when the memory class can't be read; a large-heap app
                    // uses largeMemoryClass.
                    var memoryClassMegabytes = 256
                    try {
                        val activityManager = ContextCompat.getSystemService(appContext, ActivityManager::class.java)!!
                        val largeHeap = (appContext.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        memoryClassMegabytes = if (largeHeap) activityManager.largeMemoryClass else activityManager.memoryClass
                    } catch (e: Exception) {
                    }
                    val bytesPerMegabyte = 1024.0
                    // Example: 0.2 × 256 × 1024 × 1024 = 53,687,091 bytes, or 40,265,318 at 0.15.
                    maxSize = (percent * memoryClassMegabytes * bytesPerMegabyte * bytesPerMegabyte).toInt()
                }
                // A size of 0 disables the LRU; both strategies share weakStore with the cache.
                val strategy: MemoryStrategy = if (maxSize > 0) LruStrategy(maxSize, weakStore) else NoOpStrategy(weakStore)
                RealMemoryCache(strategy, weakStore)
            },
            lazy {
                val appContext = builder.appContext
                // Locking on FavoriteUseCase2 means the first loader creates the disk cache and
                // later loaders reuse it.
                synchronized(FavoriteUseCase2) {
                    var diskCache = FavoriteUseCase2.diskCache
                    if (diskCache == null) {
                        val fileSystem = FileSystem.SYSTEM
                        // 10485760 bytes is 10 MB, used whenever StatFs fails.
                        var maxSize = 10485760L
                        val dispatcher = Dispatchers.IO
                        val configs = BitmapConfigs.SUPPORTED_CONFIGS
                        val cacheDir = appContext.cacheDir
                        // Creates the cache dir so the path exists; the StatFs read below falls
                        // back to 10 MB if it throws.
                        cacheDir.mkdirs()
                        val file = DiskCacheDirectory.resolve(cacheDir)
                        val separator = Path.DIRECTORY_SEPARATOR
                        val directory = file.toOkioPath()
                        try {
                            // About 2% of the volume, kept between 10 MB and 250 MB.
                            val stats = StatFs(directory.toFile().absolutePath)
                            // Example: 2% of a 64 GB volume is clamped to 262144000 (250 MB), and
                            // 2% of 200 MB (4 MB) is raised to 10 MB.
                            maxSize = (stats.blockCountLong * 0.02 * stats.blockSizeLong).toLong()
                                .coerceIn(10485760L, 262144000L)
                        } catch (e: Exception) {
                        }
                        diskCache = RealDiskCache(maxSize, directory, fileSystem, dispatcher)
                        FavoriteUseCase2.diskCache = diskCache
                    }
                    diskCache
                }
            },
            lazy { HttpClient() },
            ComponentRegistry(),
            builder.settings,
        )
    }

    @JvmStatic
    fun Throwable.addSuppressedSafely(exception: Throwable) {
        // Throwable.addSuppressed throws when given itself, so that case is skipped.
        if (this !== exception) {
            PlatformSuppressor.IMPLEMENTATION.addSuppressed(this, exception)
        }
    }

    @JvmStatic
    fun checkElementsNotNull(vararg values: Any?) {
        // Reports only the first null index; an empty call passes.
        for (index in values.indices) {
            if (values[index] == null) {
                throw NullPointerException("at index $index")
            }
        }
    }

    @JvmStatic
    fun checkProvided(value: Any?) {
        // A null value throws a NullPointerException; the check below behaves identically.
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun checkProvidedInstance(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    /** Keeps the active downloads whose track id differs from [excludedId]. */
    @JvmStatic
    fun filterActive(excludedId: String?, list: List<Download>): ArrayList<Download> {
        val result = ArrayList<Download>()
        for (download in list) {
            // A null excludedId excludes nothing; input order is kept.
            val matches = if (excludedId == null) false else download.track.id == excludedId
            if (download.isActive() && !matches) {
                result.add(download)
            }
        }
        return result
    }

    @JvmStatic
    fun Download.isActive(): Boolean {
        val state = state
        // Only states 0 and 2 count as active.
        return state == 0 || state == 2
    }

    @JvmStatic
    fun <T> reobserve(data: MediatorLiveData<T>, owner: LifecycleOwner, observer: Observer<in T>) {
        // removeObservers drops every observer of this owner on data, not just an earlier copy of
        // observer.
        data.removeObservers(owner)
        data.observe(owner, observer)
    }

    @JvmStatic
    fun <T> LiveData<T>.observeSkippingFirst(owner: LifecycleOwner, callback: (T) -> Unit) {
        // The first delivery is skipped whatever it holds; with no value set yet, that is the
        // first real change.
        val skipFirst = AtomicBoolean(true)
        observe(owner, Observer { value ->
            if (skipFirst.getAndSet(false)) {
                return@Observer
            }
            callback(value)
        })
    }

    @JvmStatic
    fun <T> MutableLiveData<T>.reobserveSkippingFirst(owner: LifecycleOwner, callback: (T) -> Unit) {
        // Clears this owner's observers first so callbacks don't double; the fresh flag skips a
        // delivery again.
        removeObservers(owner)
        observeSkippingFirst(owner, callback)
    }

    @JvmStatic
    fun showConfirmDialog(activity: FragmentActivity, listener: DialogInterface.OnClickListener, listener2: DialogInterface.OnClickListener) {
        BaseAlertDialog.ConfirmDialog(
            activity,
            DialogButtonOption.PositiveOption(R.string.dialog_button_yes, listener),
            DialogButtonOption.NegativeOption(R.string.dialog_button_no, listener2)
        ).show()
    }

    @JvmStatic
    fun showQuestionDialog(activity: FragmentActivity, listener: DialogInterface.OnClickListener, listener2: DialogInterface.OnClickListener) {
        // Same yes/no buttons as showConfirmDialog, shown as a YesNoDialog instead.
        BaseAlertDialog.YesNoDialog(
            activity,
            DialogButtonOption.PositiveOption(R.string.dialog_button_yes, listener),
            DialogButtonOption.NegativeOption(R.string.dialog_button_no, listener2)
        ).show()
    }

    @JvmStatic
    fun List<ItemInfoEntity>.toItemInfoList(): ArrayList<ItemInfo> {
        // Presized to the input size, with input order kept.
        val result = ArrayList<ItemInfo>(size)
        for (entity in this) {
            result.add(ItemInfo(entity.itemId, entity.itemType, entity.name, entity.imageUrl))
        }
        return result
    }

    @JvmStatic
    fun List<CloudMusicEntity>.toOfflineMusicList(): ArrayList<OfflineItem.Music> {
        val result = ArrayList<OfflineItem.Music>(size)
        for (entity in this) {
            // isExplicit is true only when explicit equals 1; any hiResLevel above 0 counts as
            // high resolution.
            val cloud = ItemMusic.Cloud(
                entity.id,
                entity.title,
                entity.artistName,
                entity.albumName,
                entity.artistId,
                entity.albumId,
                entity.imageUrl,
                duration = entity.duration,
                trackNumber = entity.trackNumber,
                genre = entity.genre,
                discNumber = entity.discNumber,
                isExplicit = entity.explicit == 1,
                isHighResolution = entity.hiResLevel > 0,
                releaseDate = entity.releaseDate,
                isrc = entity.isrc,
            )
            val localPath = entity.localPath
            val downloadDate = entity.downloadDate
            val fileFormat = entity.fileFormat
            // The constructor takes fileFormat before downloadDate, unlike the order the values
            // are read.
            result.add(OfflineItem.Music(cloud, localPath, fileFormat, downloadDate))
        }
        return result
    }
}
