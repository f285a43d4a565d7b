package app.offline

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.PriorityTaskManager
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.RunnableFutureTask
import java.io.IOException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor

class CacheDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
    val executor: Executor
): Downloader {

    val dataSpec: DataSpec
    val cache: CacheDataSource
    var priorityTaskManager: PriorityTaskManager?
    val cacheWriter: CacheWriter
    var listener: Downloader.ProgressListener? = null
    @Volatile
    var task: RunnableFutureTask<Unit, IOException>? = null
    @Volatile
    var cancelled = false

    init {
        val localConfiguration = checkNotNull(mediaItem.localConfiguration)
        Assertions.checkNotNull(localConfiguration.uri, "The uri must be set.")
        // The request starts at offset 0 with length -1, so the whole resource is cached, and
        // fragmentation lets it be stored as several cache spans.
        dataSpec = DataSpec(
            localConfiguration.uri,
            0,
            -1L, // unknown length
            /* key= */ localConfiguration.customCacheKey,
            /* flags= */ DataSpec.FLAG_ALLOW_CACHE_FRAGMENTATION,
            )
        cache = cacheDataSourceFactory.createDataSourceForDownloading()
        cacheWriter = CacheWriter(
            cache,
            dataSpec,
            /* temporaryBuffer= */ null,
            { contentLength: Long, bytesCached: Long, _: Long ->
                val percentDownloaded =
                    if (contentLength > 0) bytesCached * 100f / contentLength else -1f
                listener?.onProgress(contentLength, bytesCached, percentDownloaded)
            }
        )
        priorityTaskManager = cacheDataSourceFactory.upstreamPriorityTaskManager
    }

    /**
     * @throws IOException Thrown when there is an error downloading.
     * @throws InterruptedException If the thread has been interrupted.
     */
    override fun download(listener: Downloader.ProgressListener?) {
        this.listener = listener
        // A new task is built for each run of the loop, so cancel() only reaches a task that download() has
        // already set up. The cancelled flag covers a cancel that comes before that.
        val newTask = { object : RunnableFutureTask<Unit, IOException>() {
            override fun cancelWork() {
                cacheWriter.cancel()
            }

            override fun doWork() {
                cacheWriter.cache()
            }
        } }
        // -1000 is the download priority
        priorityTaskManager?.add(-1000)
        try {
            var finished = false
            // If the priority manager preempts the work, the task fails with
            // PriorityTooLowException and the loop runs a new task after waiting at the proceed
            // call. Any other cause is rethrown and ends the download.
            while (!finished && !cancelled) {
                task = newTask()
                priorityTaskManager?.proceed(-1000)
                executor.execute(task!!)
                try {
                    task?.get()
                    finished = true
                } catch (e: ExecutionException) {
                    val cause = e.cause!!
                    if (cause is PriorityTaskManager.PriorityTooLowException) {
                        continue
                    }
                    if (cause is IOException) {
                        throw cause
                    }
                    throw cause
                }
            }
        } finally {
            // This runs on success, failure and cancellation, so the download priority is always
            // removed even when the copy throws.
            task?.blockUntilFinished()
            priorityTaskManager?.remove(-1000)
        }
    }

    /**
     * A download can be cancelled calling this method. Cancellation can be done at any time
     * including before the download is started.
     */
    override fun cancel() {
        // The flag is set before the task is cancelled, so the retry loop cannot start the task
        // again after it stops.
        cancelled = true
        task?.cancel(true)
    }

    /**
     * Removes the download.
     */
    override fun remove() {
        // The key is built the same way as when writing, so removal targets the spans this
        // downloader cached.
        cache.cache.removeResource(cache.cacheKeyFactory.buildCacheKey(dataSpec))
    }
}
