/*
 * Holds the offline screen's music, video and album lists as LiveData, each starting empty.
 * Construction launches two fetch coroutines and registers the view model with the music and video
 * download trackers. Completed downloads are then appended and removed ones dropped by trackId,
 * and every change publishes a new copy of the list. onCleared unregisters the same four
 * listeners, onPostSwitching repeats the initial fetches, and getOfflineAlbumTrackCount counts
 * tracks for an id off the main thread.
 */
package app.viewmodel2

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.download.MediaDownloadTracker
import app.download.VideoDownloadTracker
import app.event.Event
import app.net.StringUtils
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.OfflineItem
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.result.Result
import app.usecase.DownloadUseCase
import app.usecase.UseCaseDependencies as DownloadVideoUseCase
import app.usecase.LibraryUseCase
import app.usecase.OfflineUseCase
import app.usecase.PermissionUseCase

class OfflinePagerViewModel(
    val offlineUseCase: OfflineUseCase,
    val libraryUseCase: LibraryUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val downloaderUseCase: DownloadUseCase,
    val downloaderVideoUseCase: DownloadVideoUseCase,
    val permissionUseCase: PermissionUseCase,
) :
    PagerViewModel(),
    MediaDownloadTracker.CompletionListener,
    MediaDownloadTracker.RemovalListener,
    VideoDownloadTracker.DownloadCompletedListener,
    VideoDownloadTracker.DownloadRemovedListener {
    /**
     * The non-null empty start value is what lets onRemoved and onCompleted read the list with !!
     * before any fetch has delivered.
     */
    val musicItems = MutableLiveData<List<OfflineItem.Music>>().apply { this.value = listOf() }
    val videoItems = MutableLiveData<List<OfflineItem.Video>>().apply { this.value = listOf() }
    val albumItems = MutableLiveData<List<ItemAlbum>>().apply { this.value = listOf() }

    var combinedData: MediatorLiveData<*>? = null

    var isDownloading = false

    var isCheckingPermission = false

    val loading = MutableLiveData<Boolean>()
    val eventData = MutableLiveData<Event<Unit>>()

    /**
     * This is the same MutableLiveData instance as eventData, not a read-only view of it.
     */
    val events = eventData

    val permissionListener =
        object : PermissionUseCase.PermissionGrantListener {
            override fun onPermissionGranted() {
                // A granted permission posts a one-shot event to observers of events.
                eventData.value = Event(Unit)
            }
        }

    init {
        loading.value = true
        viewModelScope.launch { FetchMusicListCoroutine(this@OfflinePagerViewModel)() }
        loading.value = true
        // The two fetches run concurrently in viewModelScope, and the order in which they finish
        // is not fixed.
        viewModelScope.launch { OfflineVideoListFetchCoroutine(this@OfflinePagerViewModel)() }
        // These four registrations are undone in onCleared, so the trackers stop calling back once
        // the view model is cleared.
        downloaderUseCase.addDownloadListener(this)
        downloaderUseCase.addProgressListener(this)
        downloaderVideoUseCase.addDownloadCompletedListener(this)
        downloaderVideoUseCase.addDownloadRemovedListener(this)
    }

    /**
     * The toolbar's "更新" once media access is granted: both lists are fetched again, as in init.
     */
    fun onPostSwitching() {
        loading.value = true
        viewModelScope.launch { FetchMusicListCoroutine(this@OfflinePagerViewModel)() }
        loading.value = true
        viewModelScope.launch { OfflineVideoListFetchCoroutine(this@OfflinePagerViewModel)() }
    }

    override fun onRemoved(trackId: Long) {
        viewModelScope.launch {
            // The list is copied, edited and reassigned so that observers see a new instance. The
            // value is only reassigned if something was removed: a trackId matching no Cloud item
            // leaves the LiveData untouched.
            val oldList = musicItems.value!!.toMutableList()
            if (oldList.removeAll { it.itemMusic.let { item -> item is ItemMusic.Cloud && item.trackId == trackId } }) {
                musicItems.value = oldList
            }
        }
    }

    override fun onDownloadRemoved(trackId: Long) {
        viewModelScope.launch {
            // Unlike the music path, a null video list is skipped rather than dereferenced.
            videoItems.value?.let {
                val oldList = it.toMutableList()
                if (oldList.removeAll { item -> item.itemVideo.let { video -> video is ItemVideo.Cloud && video.trackId == trackId } }) {
                    videoItems.value = oldList
                }
            }
        }
    }

    override fun onDownloadCompleted(itemVideo: ItemVideo.Cloud) {
        viewModelScope.launch {
            videoItems.value?.let {
                val oldList = it.toMutableList()
                // add on a MutableList returns true, so the copy is published. There is no
                // duplicate check, so a video reported complete twice shows up twice.
                if (oldList.add(
                        OfflineItem.Video(
                            itemVideo,
                            StringUtils.toSortKey(itemVideo.videoTitle),
                            StringUtils.toSortKey(itemVideo.artistName),
                        ),
                    )
                ) {
                    videoItems.value = oldList
                }
            }
        }
    }

    override fun onCleared() {
        downloaderUseCase.removeDownloadListener(this)
        downloaderUseCase.removeProgressListener(this)
        downloaderVideoUseCase.removeDownloadCompletedListener(this)
        downloaderVideoUseCase.removeDownloadRemovedListener(this)
        super.onCleared()
    }

    override fun onCompleted(itemMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            val oldList = musicItems.value!!.toMutableList()
            // Each new music entry gets three sort keys, from its title, album title and artist,
            // in that order.
            if (oldList.add(
                    OfflineItem.Music(
                        itemMusic,
                        StringUtils.toSortKey(itemMusic.title),
                        StringUtils.toSortKey(itemMusic.albumTitle),
                        StringUtils.toSortKey(itemMusic.artistName),
                    ),
                )
            ) {
                musicItems.value = oldList
            }
        }
    }

    suspend fun getOfflineAlbumTrackCount(id: Long): Int {
        // The repository call runs on the IO dispatcher, and mapSuccess turns the fetched list
        // into its size. Any non-success result yields 0.
        return when (val result = withContext(Dispatchers.IO) {
            offlineUseCase.musicRepository.getMusicsByGenre(id).let {
                it.mapSuccess { list -> list.size }
            }
        }) {
            is Result.Success -> result.value
            else -> 0
        }
    }

    interface Factory {
        fun create(offlineUseCase: OfflineUseCase): OfflinePagerViewModel
    }
}
