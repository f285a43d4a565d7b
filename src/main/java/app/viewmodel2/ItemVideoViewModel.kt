/*
 * Backs one cloud video row: it holds the item in itemVideoState and exposes it, plus event
 * results for favourite, delete, download, review and share, through read-only LiveData views over
 * mutable holders. At construction it adds itself to the three listener lists of
 * downloaderVideoUseCase.preferences and derives the starting download state, and onCleared
 * removes it from the same lists, so the two must stay paired. Download callbacks arrive for every
 * tracked video. Each acts only when the trackId matches the current item, then writes
 * downloadState from viewModelScope.
 */
package app.viewmodel2

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.VideoDownloadTracker.DownloadCompletedListener
import app.download.VideoDownloadTracker.DownloadRemovedListener
import app.download.VideoDownloadTracker.VideoDownloadListener
import app.event.Event
import app.common.EventFactory
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.UseCaseDependencies
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.launch

class ItemVideoViewModel(
    itemVideo: ItemVideo.Cloud,
    val favoriteUseCase: FavoriteUseCase,
    private val inAppReviewUseCase: InAppReviewUseCase,
    val downloaderVideoUseCase: UseCaseDependencies,
    val apiErrorHandler: ApiErrorHandler,
    @JvmField val fileInfoUseCase: FileInfoUseCase,
) : ViewModel(), VideoDownloadListener, DownloadCompletedListener,
    DownloadRemovedListener {

    /**
     * Current item, seeded with the constructor argument so init can read it at once; download
     * callbacks replace it with updated versions that keep the same trackId.
     */
    val itemVideoState: MediatorLiveData<ItemVideo.Cloud> =
        MediatorLiveData<ItemVideo.Cloud>().apply {
            value = itemVideo
        }
    val itemVideoData: LiveData<ItemVideo.Cloud>
        get() = itemVideoState

    private val favoriteResult: MutableLiveData<Event<ItemVideo.Cloud>> = EventFactory.createLiveData()
    val favoriteResultData: LiveData<Event<ItemVideo.Cloud>>
        get() = favoriteResult

    val toggleFavoriteResult: MutableLiveData<Event<Pair<Boolean, ItemVideo.Cloud>>> =
        EventFactory.createLiveData()
    val toggleFavoriteResultData: LiveData<Event<Pair<Boolean, ItemVideo.Cloud>>>
        get() = toggleFavoriteResult

    @JvmField val deleteResult: MutableLiveData<Event<ItemVideo.Cloud>> = EventFactory.createLiveData()
    val deleteResultData: LiveData<Event<ItemVideo.Cloud>>
        get() = deleteResult

    private val downloadResult: MutableLiveData<Event<ItemVideo.Cloud>> = EventFactory.createLiveData()
    val downloadResultData: LiveData<Event<ItemVideo.Cloud>>
        get() = downloadResult

    private val appReviewResult = EventFactory.create<ItemVideo.Cloud>()
    val appReviewResultData: LiveData<Event<ItemVideo.Cloud>> = appReviewResult

    val shareResult = EventFactory.create<Unit>()
    val shareResultData: LiveData<Event<Unit>> = shareResult

    // ダウンロード状況
    private val downloadState: MutableLiveData<DownloadState> =
        MutableLiveData<DownloadState>().apply { value = DownloadState.None }
    /**
     * Every write to downloadState happens inside a viewModelScope launch, from init,
     * downloadVideoCallback or the listener callbacks.
     */
    val downloadStateData: LiveData<DownloadState>
        get() = downloadState


    /**
     * Null at first, and the startPlayback check is != true, so null counts as not loading.
     */
    val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    val loadingStateData: LiveData<Boolean>
        get() = loadingState

    /**
     * Starts false; init launches fetchFavoriteStatus for the item.
     */
    val isFavorite = MediatorLiveData<Boolean>().apply { value = false }
    val isFavoriteData: LiveData<Boolean>
        get() = isFavorite

    val isDownloadable = MediatorLiveData<Boolean>().apply { value = true }
    val isDownloadableData: LiveData<Boolean>
        get() = isDownloadable

    init {
        // onCleared undoes these three additions; without that, the shared lists would keep
        // calling this ViewModel after it is cleared.
        downloaderVideoUseCase.preferences.listeners.add(this)
        downloaderVideoUseCase.preferences.completedListeners.add(this)
        downloaderVideoUseCase.preferences.removedListeners.add(this)

        // Runs whenever an item is present, which the constructor seeding gives.
        itemVideoData.value?.let { itemVideo ->
            viewModelScope.launch { fetchFavoriteStatus(itemVideo) }

            // Derive the initial download state from the queue, the stored files and the running downloads
            viewModelScope.launch {
                val trackId = itemVideo.trackId.toString()
                val inQueue = downloaderVideoUseCase.preferences.trackedDownloads.containsKey(trackId)
                val isDownloaded = downloaderVideoUseCase.isDownloadedVideo(trackId)
                val currentDownloads = downloaderVideoUseCase.preferences.currentDownloads()
                // TextUtils.equals compares the request id with the trackId string and tolerates a
                // null id.
                val downloadingItem = currentDownloads.find { TextUtils.equals(it.request.id, itemVideo.trackId.toString()) }
                // A video that is queued but not among the running downloads gets 0f here, so it
                // reads as Queued rather than Downloading.
                val progress = downloadingItem?.percentDownloaded ?: 0f
                // The queue is checked before the stored file: in queue at 0f gives Queued, in
                // queue at 42f gives Downloading(42f), and only a video out of the queue but
                // stored gives Downloaded.
                downloadState.value = when {
                    inQueue && progress <= 0f -> DownloadState.Queued
                    inQueue && progress > 0f -> DownloadState.Downloading(progress)
                    isDownloaded -> DownloadState.Downloaded
                    else -> DownloadState.None
                }
            }
        }
    }

    /**
     * The favourite on/off icons of the row call this: it toggles the video's favourite. The
     * loadingState check stops a second toggle while one is pending; UpdateFavoriteVideoCoroutine
     * sets loading back to false on every result.
     */
    fun startPlayback() {
        itemVideoState.value?.let { itemVideo ->
            if (loadingState.value != true) {
                loadingState.value = true
                viewModelScope.launch {
                    // The invoke operator runs the coroutine object with this ViewModel, which
                    // gives it this ViewModel's LiveData and use cases.
                    UpdateFavoriteVideoCoroutine(this@ItemVideoViewModel, itemVideo)()
                }
            }
        }
    }

    /** The video menu's download row: the video, for its handler (VideoDownloadHandler) to download. */
    fun emitDownload() {
        // Does nothing when there is no item.
        itemVideoState.value?.let { downloadResult.value = Event(it) }
    }

    fun emitItemVideo() {
        if (itemVideoState.value != null) {
            // The !! relies on value not changing between the check and this read.
            favoriteResult.value = Event(itemVideoState.value!!)
        }
    }

    /**
     * If the file is already stored, it only republishes this item and marks it Downloaded.
     * Otherwise it starts the download and shows Queued until progress callbacks move it on.
     */
    private fun ItemVideo.Cloud.downloadVideoCallback() {
        viewModelScope.launch {
            val trackId = this@downloadVideoCallback.trackId
            val isDownloaded =
                downloaderVideoUseCase.isDownloadedVideo(trackId.toString())
            if (isDownloaded) {
                itemVideoState.value = this@downloadVideoCallback
                downloadState.value = DownloadState.Downloaded
            } else {
                downloaderVideoUseCase.startDownload(this@downloadVideoCallback)
                downloadState.value = DownloadState.Queued
            }
        }
    }

    override fun onDownloadCanceled(itemVideo: ItemVideo.Cloud) {
        viewModelScope.launch {
            // The listener lists are shared, so callbacks for other videos land here too; the
            // trackId match filters them out.
            if (itemVideoState.value?.trackId == itemVideo.trackId) {
                downloadState.value = DownloadState.None
            }
        }
    }

    override fun onDownloadProgress(itemVideo: ItemVideo.Cloud, progress: Float) {
        viewModelScope.launch {
            if (itemVideoState.value?.trackId == itemVideo.trackId) {
                // Progress of 0f maps back to Queued, while 12.5f gives Downloading(12.5f).
                downloadState.value = if (progress > 0f) DownloadState.Downloading(progress) else DownloadState.Queued
            }
        }
    }

    override fun onDownloadQueued(itemVideo: ItemVideo.Cloud) {
        viewModelScope.launch {
            if (itemVideoState.value?.trackId == itemVideo.trackId) {
                downloadState.value = DownloadState.Queued
            }
        }
    }

    override fun onDownloadRemoved(trackId: Long) {
        viewModelScope.launch {
            // Only a trackId is passed here, so the item itself is rebuilt from the current value
            // rather than taken from the callback.
            if (itemVideoState.value?.trackId == trackId) {
                // Reset the download-related fields of the current item
                itemVideoState.value =
                    itemVideoState.value?.copy(isDownloaded = false, downloadedFileSize = 0L)
                downloadState.value = DownloadState.None
            }
        }
    }

    override fun onCleared() {
        // Listeners are removed before super.onCleared, while the ViewModel is still intact.
        downloaderVideoUseCase.preferences.listeners.remove(this)
        downloaderVideoUseCase.preferences.completedListeners.remove(this)
        downloaderVideoUseCase.preferences.removedListeners.remove(this)
        super.onCleared()
    }

    override fun onDownloadCompleted(itemVideo: ItemVideo.Cloud) {
        viewModelScope.launch {
            if (itemVideoState.value?.trackId == itemVideo.trackId) {
                // The callback's item replaces the current one, so the row shows the version the
                // tracker reports on completion.
                itemVideoState.value = itemVideo
                downloadState.value = DownloadState.Downloaded
            }
        }
    }

    override fun onDownloadFailed(itemVideo: ItemVideo.Cloud) {
        viewModelScope.launch {
            if (itemVideoState.value?.trackId == itemVideo.trackId) {
                downloadState.value = DownloadState.None
            }
        }
    }

    override fun onDownloadStarted(itemVideo: ItemVideo.Cloud) {
        viewModelScope.launch {
            if (itemVideoState.value?.trackId == itemVideo.trackId) {
                // A started download still shows Queued; Downloading appears only once
                // onDownloadProgress reports a value above zero.
                downloadState.value = DownloadState.Queued
            }
        }
    }

    fun requestAppReview(activity: Activity) {
        // Launched in viewModelScope, so the request is cancelled if the ViewModel is cleared
        // first.
        viewModelScope.launch { inAppReviewUseCase.requestAppReview(activity) }
    }

    /**
     * Builds one ViewModel per video row from the row's item.
     */
    interface Factory {
        fun create(itemVideo: ItemVideo.Cloud): ItemVideoViewModel
    }
}
