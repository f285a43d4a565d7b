/*
 * Keeps ExoPlayer downloads of cloud tracks in step with the app's music store, listeners and
 * cache limit. enqueueDownload checks the URL, the track's state, storage, network and the
 * download setting, then records the item and bitrate in trackedDownloads before handing the
 * request to the base tracker. The base tracker's callbacks look the request id up in that map,
 * save or forget the item, and notify the three listener sets. Cache trimming sums the stored
 * sizes, compares them with the configured limit and removes completed tracks through
 * resumeTrackDownload. pendingTrackIds marks tracks whose removal was requested until
 * onDownloadRemoved deletes their stored data.
 */
package app.download

import android.content.Context
import android.net.Uri
import android.os.Handler
import app.settings.AudioBitrate
import app.settings.CacheSize
import com.google.android.exoplayer2.offline.DefaultDownloadIndex
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.util.Util
import dialog.DialogManager
import jp.alvono.recmusic.RecMusicApplication
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.result.Result
import app.usecase.AdditionalInfoUseCase
import app.usecase.DownloadDirectoryHolder
import app.usecase.MusicUseCase
import app.usecase.RepositoryHolder
import app.usecase.SettingsUseCase2
import app.usecase.UseCaseHolder
import app.common.EventFactory
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * ストリーミングキャッシュ用のダウンロード制御
 */
class MediaDownloadTracker(
    context: Context,
    downloadIndex: DefaultDownloadIndex,
    settingUseCase: SettingsUseCase2,
    settingsUseCase: RepositoryHolder,
    private val downloadManagers: UseCaseHolder,
    val mediaRepository: MusicUseCase,
    private val trackRepository: AdditionalInfoUseCase,
    private val freeSpaceChecker: DownloadDirectoryHolder,
) : DownloadTracker(
    context,
    settingUseCase, settingsUseCase,
    downloadIndex,
) {

    /**
     * リスナ
     */
    interface Listener {
        /**
         * Called from a coroutine on Dispatchers.Default, so implementations must not assume the
         * main thread.
         */
        fun onQueued(mediaItem: ItemMusic.Cloud)
        fun onProgress(mediaItem: ItemMusic.Cloud, progress: Float)
        fun onStarted(mediaItem: ItemMusic.Cloud)
        fun onFailed(mediaItem: ItemMusic.Cloud)
        fun onCanceled(mediaItem: ItemMusic.Cloud)
    }

    /**
     * 完了リスナ
     */
    fun interface CompletionListener {
        /**
         * Called only after the track has been saved through mediaRepository and its download
         * fields set.
         */
        fun onCompleted(mediaItem: ItemMusic.Cloud)
    }

    /**
     * 削除リスナ
     */
    fun interface RemovalListener {
        /**
         * trackId is the download request id parsed as a Long; ids that do not parse never reach
         * this call.
         */
        fun onRemoved(trackId: Long)
    }

    /**
     * 進捗通知間隔(ms)
     */
    internal val optimizeIntervalMs = 100L

    /**
     * ダイアログ表示を行うクラスの遅延初期化インスタンス
     */
    private val notifier: Lazy<DialogManager> = lazy { DialogManager(context) }

    /**
     * ネットワーク状態確認用ヘルパークラス
     */
    private val connectivityHelper =
        (context.applicationContext as RecMusicApplication).connectivityHelper

    /**
     * The no-argument Handler is bound to the looper of the thread that constructs this tracker,
     * so cacheCheckTask runs on that thread.
     */
    internal val handler = Handler()

    /**
     * 進捗更新処理
     */
    val cacheCheckTask = UpdateRunnable(this)

    /**
     * true once the runnable has been scheduled
     */
    internal var cacheCheckScheduled = false

    /**
     * キャッシュ整理中の場合はtrue
     */
    val optimizing = AtomicBoolean()

    /**
     * リスナリスト
     */
    val listeners = CopyOnWriteArraySet<Listener>()

    /**
     * 完了リスナリスト
     */
    val completionListeners = CopyOnWriteArraySet<CompletionListener>()

    /**
     * 削除リスナリスト
     */
    val removalListeners = CopyOnWriteArraySet<RemovalListener>()

    /**
     * ダウンロードリスト
     */
    internal val trackedDownloads = ConcurrentHashMap<String, Pair<ItemMusic.Cloud, AudioBitrate>>()

    /**
     * リスト取得後の曲削除通知保留リスト
     */
    private val pendingTrackIds = CopyOnWriteArraySet<Long>()

    /**
     * Forgets every tracked download, as after the download indexes were cleared.
     */
    fun reset() {
        trackedDownloads.clear()
        pendingTrackIds.clear()
    }

    /**
     * キャッシュサイズが上限を超えていれば、超えた分の曲を削除します。
     */
    fun optimizeMusicCacheSize() {
        // The flag is checked and set atomically here, so only one of two calls close together
        // gets past this check.
        if (!optimizing.compareAndSet(false, true)) return
        // optimizing stays true until the coroutine ends, so a second call made meanwhile returns
        // at the check above.
        launch {
            optimizing.set(true)
            val used = getCachedSizeBytes()
            val max = getMaxCacheSize()
            // Only the excess is evicted, e.g. 5 GiB used against a 4 GiB limit asks
            // evictCacheDownloads to free 1 GiB.
            if (used > max) {
                val total = used - max
                evictCacheDownloads(total)
            }
        }.invokeOnCompletion {
            // invokeOnCompletion runs on normal end, exception or cancellation alike, so the flag
            // cannot stay set.
            optimizing.set(false)
        }
    }

    /**
     * 再読み込み
     */
    fun reloadTrackedDownloads() {
        // Only completed records from both indexes are read, and request ids that are not numeric
        // are dropped.
        val ids = loadAllDownloadRecords().mapNotNull { it.request.id.toLongOrNull() }
        if (ids.isNotEmpty()) {
            // The ids are marked pending before removal, so resumeTrackDownload will not request
            // them again while onDownloadRemoved is still clearing them one by one.
            pendingTrackIds.addAll(ids)
            removeAllDownloads(DownloadType.DOWNLOAD)
            removeAllDownloads(DownloadType.DOWNLOAD_PRIORITY)
        }
    }

    /**
     * ダウンロード種別を取得します。
     *
     * @param[id] ダウンロードID
     * @return ダウンロード種別
     */
    override fun getDownloadType(id: String): DownloadType {
        // The type follows whichever index holds a record: any record in the priority index wins,
        // otherwise the default type is assumed even if no record exists.
        return if (downloadManagers.service.getPriorityIndex().downloadIndex.getDownload(id) != null) {
            DownloadType.DOWNLOAD_PRIORITY
        } else {
            DownloadType.DOWNLOAD
        }
    }

    /**
     * ダウンロードリクエストを受信する時に呼び出される。
     *
     * @param[download] ダウンロード
     */
    override fun onDownloadQueued(download: Download) {
        // Downloads not started through enqueueDownload have no map entry and produce no callback.
        val mediaItem = trackedDownloads[download.request.id]?.first ?: return
        launch(Dispatchers.Default) { listeners.forEach { it.onQueued(mediaItem) } }
    }

    /**
     * ダウンロードリクエストを開始するときに呼び出される。
     *
     * @param[download] ダウンロード
     */
    override fun onDownloadStarted(download: Download) {
        // Each gate below re-queues the stalled downloads and returns without notifying onStarted;
        // the dialog is shown only for non-priority downloads.
        val (mediaItem, _) = trackedDownloads[download.request.id] ?: return
        val trackId = mediaItem.trackId.toString()
        if (!isStorageReady()) {
            requeueStalledDownloads()
            if (getDownloadType(trackId) != DownloadType.DOWNLOAD_PRIORITY) {
                getNotifier().showDialog(HttpURLConnection.HTTP_NOT_FOUND)
            }
            return
        }

        val expectedSize = download.contentLength
        val directory = storageLocation()
        val freeSpace = freeSpaceChecker.downloadDirectoryRepository.getFreeSpace(directory)
        // Requires more than 100 MiB left after this file, e.g. 150 MiB free minus a 60 MiB file
        // leaves 90 MiB, which is rejected.
        if (freeSpace - expectedSize <= 1024 * 1024 * 100) {
            Logger.warn("not enough free space. : ${freeSpace}B")
            requeueStalledDownloads()
            if (getDownloadType(trackId) != DownloadType.DOWNLOAD_PRIORITY) {
                getNotifier().showDialog(HttpURLConnection.HTTP_PAYMENT_REQUIRED)
            }
            return
        }

        if (!isDownloadAllowed()) {
            requeueStalledDownloads()
            if (getDownloadType(trackId) != DownloadType.DOWNLOAD_PRIORITY) {
                getNotifier().showDialog(HttpURLConnection.HTTP_UNAUTHORIZED)
            }
            return
        }

        // 必要な容量を見込んでキャッシュを整理
        if (download.contentLength >= 0 && optimizing.compareAndSet(false, true)) {
            val contentLength = download.contentLength
            launch {
                optimizing.set(true)
                val used = getCachedSizeBytes() + contentLength
                val max = getMaxCacheSize()
                if (used > max) {
                    evictCacheDownloads(used - max)
                }
            }.invokeOnCompletion { optimizing.set(false) }
        }
        // The flag keeps cacheCheckTask from being posted more than once; cancelCacheCheck clears
        // it when no tracked download remains.
        if (!cacheCheckScheduled) {
            cacheCheckScheduled = true
            launch {
                delay(optimizeIntervalMs)
                handler.post(cacheCheckTask)
            }
        }

        launch {
            // The additional info is fetched before listeners hear onStarted; its result is not
            // used here.
            trackRepository.additionalInfoRepository.getMusicAdditionalInfo(mediaItem.trackId)
            withContext(Dispatchers.Default) { listeners.forEach { it.onStarted(mediaItem) } }
        }
    }

    /**
     * ダウンロードを完了するときに呼び出される。
     *
     * @param[download] ダウンロード
     */
    override fun onDownloadCompleted(download: Download) {
        // The bitrate recorded at enqueue time is saved with the item, not the current setting.
        val (mediaItem, audioBitrate) = trackedDownloads[download.request.id] ?: return
        launch {
            withContext(Dispatchers.IO) {
                // The item's fields and map entry change only after the save returns, so a save
                // that throws leaves the entry tracked.
                mediaRepository.saveMusic(mediaItem, audioBitrate, download.contentLength)
            }
            mediaItem.isDownloaded = true
            mediaItem.downloadSoundQuality = audioBitrate
            mediaItem.downloadedFileSize = download.contentLength
            trackedDownloads.remove(download.request.id)
            if (trackedDownloads.isEmpty()) cancelCacheCheck()
            withContext(Dispatchers.Default) { completionListeners.forEach { it.onCompleted(mediaItem) } }
            // The completed file has grown the cache, so the limit is checked again after
            // listeners are told.
            optimizeMusicCacheSize()
        }
    }

    /**
     * ダウンロードリクエスト実行中にエラーが発生したときに呼び出される。
     *
     * @param[download] ダウンロード
     */
    override fun onDownloadFailed(download: Download) {
        // Only the item is destructured; the bitrate is not needed for a failure.
        val (mediaItem) = trackedDownloads[download.request.id] ?: return
        launch {
            trackedDownloads.remove(download.request.id)
            // When the last tracked download ends, the periodic cacheCheckTask is removed from the
            // handler.
            if (trackedDownloads.isEmpty()) cancelCacheCheck()
            withContext(Dispatchers.Default) { listeners.forEach { it.onFailed(mediaItem) } }
        }
    }

    /**
     * ダウンロードを中断したときに呼び出される。
     *
     * @param[download] ダウンロード
     */
    override fun onDownloadCanceled(download: Download) {
        // Same cleanup as onDownloadFailed, ending with onCanceled.
        val (mediaItem) = trackedDownloads[download.request.id] ?: return

        launch {
            trackedDownloads.remove(download.request.id)
            if (trackedDownloads.isEmpty()) cancelCacheCheck()
            withContext(Dispatchers.Default) { listeners.forEach { it.onCanceled(mediaItem) } }
        }
    }

    /**
     * ダウンロードリクエストが削除されたときに呼び出される。
     *
     * @param[download] ダウンロード
     */
    override fun onDownloadRemoved(download: Download) {
        // Requests whose id is not a numeric track id are ignored.
        val mediaId = download.request.id.toLongOrNull() ?: return
        launch {
            withContext(Dispatchers.IO) {
                // The stored record is deleted before the pending mark is lifted, so the track
                // cannot be queued for removal twice in between.
                mediaRepository.deleteDownloadedCloudMusic(mediaId)
                pendingTrackIds.remove(mediaId)
            }
            withContext(Dispatchers.Default) {
                removalListeners.forEach { it.onRemoved(mediaId) }
            }
        }
    }

    /**
     * 設定されたキャッシュサイズの上限(バイト)
     */
    fun getMaxCacheSize(): Long {
        // Each CacheSize maps to a count of GiB; size is a Long, so the product below cannot
        // overflow Int, e.g. 64 GiB is 68,719,476,736.
        val size = when (settingUseCase.repository.musicCacheSize.value) {
            CacheSize.SIZE_1GB -> 1L
            CacheSize.SIZE_2GB -> 2L
            CacheSize.SIZE_4GB -> 4L
            CacheSize.SIZE_8GB -> 8L
            CacheSize.SIZE_16GB -> 16L
            CacheSize.SIZE_32GB -> 32L
            CacheSize.SIZE_64GB -> 64L
        }
        // Converts the setting from GiB to bytes, e.g. SIZE_4GB gives 4 * 1024^3 = 4,294,967,296.
        return size * 1024 * 1024 * 1024
    }

    /**
     * ダウンロード済みの合計サイズ(バイト)
     */
    suspend fun getCachedSizeBytes(): Long {
        // Any non-success result counts as zero bytes used, which makes the callers skip eviction.
        return when (val result = withContext(Dispatchers.IO) { mediaRepository.getTotalDownloadedSize() }) {
            is Result.Success -> result.value.toLong()
            else -> 0L
        }
    }

    /**
     * 指定したサイズを超えるまで、ダウンロード済みの曲を削除待ちに登録します。
     */
    suspend fun evictCacheDownloads(cleared: Long) {
        // Tracks are taken in the order the repository returns them.
        when (val result = mediaRepository.getCloudMusicWithFileInfo()) {
            is Result.Success -> {
                var removedSize = 0L
                result.value.forEach { (info, _) ->
                    if (removedSize <= cleared) {
                        if (resumeTrackDownload(info)) {
                            // Only tracks that resumeTrackDownload actually queued for removal
                            // count toward the freed total.
                            removedSize += info.downloadedFileSize
                        }
                    }
                }
            }
            else -> Unit
        }
    }

    fun getNotifier(): DialogManager = notifier.value

    /**
     * Wi-Fiに接続されているか、Wi-Fi時のみダウンロードする設定が無効であればtrueを返します。
     *
     * @return ダウンロード可能ならtrue
     */
    private fun isDownloadAllowed(): Boolean {
        // Wi-Fi always allows downloading; otherwise a true setting value forbids it and a failed
        // read allows it.
        if (connectivityHelper.hasWifi()) return true
        // Wi-Fi時のみダウンロードする設定が有効ならダウンロード不可
        return when (val pair = settingUseCase.getStreamingQuality()) {
            is Result.Success -> {
                Logger.debug("$pair")
                !pair.value
            }
            else -> true
        }
    }

    /**
     * ダウンロード
     */
    fun enqueueDownload(mediaItem: ItemMusic.Cloud, type: DownloadType): Boolean {
        // The track id string is the download request id that every callback and index lookup
        // uses.
        val id = mediaItem.trackId.toString()
        val name = mediaItem.title
        var uri = Uri.parse(mediaItem.onetimeUrl)
        // Non-http URLs are rejected before any dialog is shown.
        if (!uri.toString().startsWith("http")) return false

        if (isCompleted(id)) return false
        // A download active under the other type is let through and re-added with the new type.
        if (isActive(id) && type == getDownloadType(id)) {
            return false
        }
        if (!isStorageReady()) {
            if (type != DownloadType.DOWNLOAD_PRIORITY) {
                getNotifier().showDialog(HttpURLConnection.HTTP_NOT_FOUND)
            }
            return false
        }
        if (!connectivityHelper.hasValidNetwork()) {
            if (type != DownloadType.DOWNLOAD_PRIORITY) {
                // Checks run in a fixed order, so at most one dialog is shown per call, and
                // priority requests never show one.
                getNotifier().showDialog(1)
            }
            return false
        }
        if (!isDownloadAllowed()) {
            if (type != DownloadType.DOWNLOAD_PRIORITY) {
                getNotifier().showDialog(HttpURLConnection.HTTP_UNAUTHORIZED)
            }
            return false
        }

        val audioBitrate: AudioBitrate
        // A failed settings read falls back to QUALITY_NORMAL rather than aborting the download.
        when (val quality = settingUseCase.getDisplaySettings()) {
            is Result.Success -> {
                Logger.debug("$quality")
                audioBitrate = quality.value
            }
            is Result.Failure -> {
                audioBitrate = AudioBitrate.QUALITY_NORMAL
            }
        }

        // URIの末尾にビットレートが付いていなければ付与する
        val uriString = uri.toString()
        // A URL already ending in a slash and three digits, e.g. .../128, is kept; any other gets
        // the chosen bitrate appended as a path segment.
        if (!Pattern.compile(".+/[0-9]{3}$").matcher(uriString).matches()) {
            uri = Uri.parse("$uri/${audioBitrate.bitrate}")
        }
        // The map entry is written before addDownload so the queued and started callbacks can find
        // it.
        trackedDownloads[id] = mediaItem to audioBitrate
        // The title is stored as UTF-8 request data, which requeueDownloads reads back when
        // rebuilding the request.
        addDownload(DownloadRequest.Builder(id, uri).setData(Util.getUtf8Bytes(name)).build(), type)
        return true
    }

    /**
     * キャンセル
     */
    fun cancelCacheCheck() {
        // Removal happens only when a post was scheduled, and clearing the flag lets
        // onDownloadStarted schedule it again.
        if (cacheCheckScheduled) {
            cacheCheckScheduled = false
            handler.removeCallbacks(cacheCheckTask)
        }
    }

    /**
     * 不活性なDLをリトライ
     */
    fun requeueStalledDownloads() {
        val downloads = getAllCurrentDownloads()
        // Downloads from both indexes, priority first, are passed through
        // EventFactory.filterActive; only its result is re-queued.
        val stalledList = EventFactory.filterActive(null, downloads)
        if (stalledList.isEmpty()) return
        requeueDownloads(stalledList)
    }

    /**
     * 優先ダウンロードのキュー再送信
     */
    fun requeuePriorityDownloads() {
        val downloads = downloadManagers.service.getPriorityIndex().currentDownloads
        val queued = EventFactory.filterActive(null, downloads)
        // Unlike requeueStalledDownloads this does not return early, but an empty list adds
        // nothing.
        requeueDownloads(queued)
    }

    /**
     * キュー再送信
     */
    private fun requeueDownloads(list: ArrayList<Download>) {
        // Each request is rebuilt with the same id, URI and data, and re-added under the type its
        // index record shows.
        list.asSequence().forEach { download ->
            val id = download.request.id
            val name = Util.fromUtf8Bytes(download.request.data)
            val uri = download.request.uri
            val startable = uri.toString().startsWith("http")
            // Only http URIs whose id is still active are re-added; the rest are skipped.
            if (startable && isActive(id)) {
                val request = DownloadRequest.Builder(id, uri).setData(Util.getUtf8Bytes(name)).build()
                addDownload(request, getDownloadType(id))
            }
        }
    }

    /**
     * ダウンロード済みの曲を削除待ちリストに登録します。
     */
    fun resumeTrackDownload(mediaItem: ItemMusic.Cloud): Boolean {
        // Removes a completed download and records it as pending; it returns true only when
        // removal was requested.
        val id = mediaItem.trackId.toString()
        val uri = Uri.parse(mediaItem.onetimeUrl)
        if (!isCompleted(id)) return false
        val startable = uri.toString().startsWith("http")
        // A track already pending removal is refused, so one file is never counted twice during
        // eviction.
        if (!(startable && mediaItem.trackId !in pendingTrackIds)) return false

        pendingTrackIds.add(mediaItem.trackId)
        // The pending mark is set first so a concurrent eviction pass sees it before
        // removeDownload runs.
        removeDownload(id, getDownloadType(id))
        return true
    }

    /**
     * Collects completed records from the default index, then the priority index, closing each
     * cursor after reading.
     */
    fun loadAllDownloadRecords(): ArrayList<Download> {
        val states = intArrayOf(Download.STATE_COMPLETED)
        val list = arrayListOf<Download>()

        downloadManagers.service.getDefaultIndex().downloadIndex.getDownloads(*states).use { cursor ->
            while (cursor.moveToNext()) {
                list += cursor.download
            }
        }
        downloadManagers.service.getPriorityIndex().downloadIndex.getDownloads(*states).use { cursor ->
            while (cursor.moveToNext()) {
                list += cursor.download
            }
        }
        return list
    }

    /**
     * キュー取得
     */
    fun getAllCurrentDownloads(): List<Download> {
        val defaultDownloads = downloadManagers.service.getDefaultIndex().currentDownloads
        val priorityDownloads = downloadManagers.service.getPriorityIndex().currentDownloads
        // Priority downloads come first in the returned list.
        return priorityDownloads + defaultDownloads
    }

}
