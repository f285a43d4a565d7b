/*
 * Holds the state of one cloud track row as LiveData: the track, its favourite flag, its download
 * state, and whether the media session is on it, playing it or buffering it. Its constructor
 * registers it as a listener on the download tracker and on the download use case. onCleared
 * removes those listeners. Download callbacks for other tracks are ignored, and the rest update
 * the state on the main thread. Playback flags are derived by comparing the session metadata's
 * media id with the track id as a string. One-shot UI actions are sent as Event values.
 */
package app.viewmodel2

import android.app.Activity
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.repository.LiveDataObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.MediaDownloadTracker
import app.event.Event
import app.common.EventFactory
import app.media2.MediaSessionConnection
import app.usecase.DownloadUseCase
import app.usecase.FavoriteUseCase
import app.usecase.FileInfoUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.MusicUseCase
import app.usecase.PlayUseCase
import app.usecase.SettingsUseCase2
import app.usecase.WidgetUseCase
import java.util.concurrent.atomic.AtomicLong
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.DownloadState
import jp.alvono.recmusic.model.FileInfo
import jp.alvono.recmusic.model.ItemMusic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The first three constructor arguments are per item and come through ItemMusicViewModelFactory.
 * The other arguments are shared dependencies.
 */
open class ItemMusicViewModel2
constructor(
    itemMusic: ItemMusic.Cloud,
    positionFlag: Long?,
    activeIndicationPriority: ActiveIndicationPriority,
    val favoriteUseCase: FavoriteUseCase,
    val musicUseCase: MusicUseCase,
    private val inAppReviewUseCase: InAppReviewUseCase,
    @JvmField val downloaderUseCase: DownloadUseCase,
    val apiErrorHandler: ApiErrorHandler,
    mediaSessionConnection: MediaSessionConnection,
    @JvmField val fileInfoUseCase: FileInfoUseCase,
    internal val widgetUseCase: WidgetUseCase,
    val settingUseCase: SettingsUseCase2,
    val playUseCase: PlayUseCase
) : ViewModel(), MediaDownloadTracker.Listener, MediaDownloadTracker.RemovalListener,
    MediaDownloadTracker.CompletionListener {

   // This class only checks whether the value is NONE, which turns off isPlaybackActive. HIGH and
   // LOW behave the same here.
   enum class ActiveIndicationPriority {
      HIGH,
      LOW,
      NONE;
   }

   // Set to true by onFavoriteClick and by fetchDownloadState. fetchDownloadState clears it
   // itself, while the favourite path relies on updateFavoriteMusic to clear it.
   internal val _isLoading = MutableLiveData<Boolean>()
   val isLoading: LiveData<Boolean> = _isLoading

   // Starts as the constructor's item. onRemoved replaces it with a copy whose download fields are
   // cleared, and onCompleted replaces it with the tracker's item.
   val currentItemMusic = MediatorLiveData<ItemMusic.Cloud>().apply {
      value = itemMusic
   }
   val currentItemMusicLive = currentItemMusic
   /** The current track's favourite flag (LiveDataObserver kind 9). */
   @Suppress("UNCHECKED_CAST")
   val isFavoriteLive = MediatorLiveData<Boolean>().apply {
      addSource(currentItemMusic, LiveDataObserver(this as MediatorLiveData<Any?>, 9))
   }

   val fileInfoSource = MutableLiveData<FileInfo.Music>()
   // Mirrors playTimeNormal from each FileInfo posted to fileInfoSource. Because
   // convertToTrackLength returns Long?, the value can be null.
   val trackLengthLive = MediatorLiveData<Long>().apply {
      addSource(fileInfoSource) { value = convertToTrackLength(it) }
   }

   init {
      // This mediator is never observed.
      MediatorLiveData<FileInfo.Music>().apply {
         addSource(fileInfoSource) { value = it }
      }
   }

   private val _navigateEvent = EventFactory.create<ItemMusic.Cloud>()
   val navigateEvent: LiveData<Event<ItemMusic.Cloud>> = _navigateEvent

   internal val _downloadErrorEvent = EventFactory.create<Pair<Boolean, ItemMusic.Cloud>>()
   val downloadErrorEvent: LiveData<Event<Pair<Boolean, ItemMusic.Cloud>>> = _downloadErrorEvent

   private val _shareEvent = EventFactory.create<ItemMusic.Cloud>()
   val shareEvent: LiveData<Event<ItemMusic.Cloud>> = _shareEvent

   private val _addToPlaylistEvent = EventFactory.create<ItemMusic.Cloud>()
   val addToPlaylistEvent: LiveData<Event<ItemMusic.Cloud>> = _addToPlaylistEvent

   private val _showDetailEvent = EventFactory.create<ItemMusic.Cloud>()
   val showDetailEvent: LiveData<Event<ItemMusic.Cloud>> = _showDetailEvent

   /** The download header's button on a downloaded track: delete its download. */
   @JvmField val deleteEvent = EventFactory.create<ItemMusic.Cloud>()

   /** The download header's button on a track not downloaded: download it. */
   @JvmField val downloadEvent = EventFactory.create<ItemMusic.Cloud>()

   // Starts as None until the IO job launched in init posts the real state.
   private val _downloadState = MutableLiveData<DownloadState>().apply {
      value = DownloadState.None
   }
   val downloadState = _downloadState

   internal val _dialogEvent = EventFactory.create<Unit>()
   val dialogEvent: LiveData<Event<Unit>> = _dialogEvent

   val playbackMetadata = mediaSessionConnection.metadata

   val playbackStateLive = mediaSessionConnection.playbackState

   // Read once at construction and never updated in this class. It is -1 only when the session has
   // no metadata yet.
   val durationAtomic: AtomicLong = AtomicLong().apply {
      set(playbackMetadata.value?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: -1L)
   }

   // The value is true only when the priority is not NONE, the metadata is for this track, and
   // positionFlag is null or equals the metadata track number. For example, positionFlag 3 with
   // track number 5 gives false even for the same track. A null playback state forces false, but a
   // non-null state leaves the value unchanged.
   private val isPlaybackActiveMutable = MediatorLiveData<Boolean>().apply {
      addSource(playbackMetadata) { metadata ->
         value = activeIndicationPriority != ActiveIndicationPriority.NONE &&
            isCurrentTrack(metadata) &&
            (positionFlag == null ||
               positionFlag == metadata?.getLong(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER))
      }
      addSource(playbackStateLive) { playbackState ->
         if (playbackState == null) {
            value = false
         }
      }
   }
   val isPlaybackActive = isPlaybackActiveMutable

   // Each source recomputes the flag while reading the other source's current value, so a change
   // to either one gives the same result. Both PLAYING and BUFFERING count as playing.
   val isPlayingLive = MediatorLiveData<Boolean>().apply {
      addSource(playbackStateLive) { playbackState ->
         value = isCurrentTrack(playbackMetadata.value) && isPlayingOrBufferingPlayState(playbackState)
      }
      addSource(playbackMetadata) { metadata ->
         value = isCurrentTrack(metadata) && isPlayingOrBufferingPlayState(playbackStateLive.value)
      }
   }

   val _openDialogEvent = EventFactory.create<ItemMusic.Cloud>()
   val openDialogEvent: LiveData<Event<ItemMusic.Cloud>> = _openDialogEvent

   val _closeEvent = EventFactory.create<Unit>()
   val closeEvent: LiveData<Event<Unit>> = _closeEvent

   // Follows currentItemMusic, so it updates after onRemoved and onCompleted.
   val currentTrackId = MediatorLiveData<Long>().apply {
      addSource(currentItemMusicLive) { value = it.trackId }
   }

   // These three registrations must match the three removals in onCleared. Without those removals,
   // the tracker would keep calling a cleared ViewModel. The favourite fetch runs on the main
   // dispatcher, and the download state read runs on IO.
   init {
      downloaderUseCase.downloadTracker.listeners.add(this)
      downloaderUseCase.addDownloadListener(this)
      downloaderUseCase.addProgressListener(this)
      currentItemMusicLive.value?.let { currentItem ->
         viewModelScope.launch {
            fetchLikeFavoriteMusic(currentItem)
         }

         viewModelScope.launch(Dispatchers.IO) {
            postDownloadState(currentItem)
         }
      }

   }

   // Tracker keys and download lookups use the track id as a string. The order of the when
   // branches matters: a tracked download wins over an existing file. Tracked with progress 0
   // gives Queued, tracked with 0.4 gives Downloading(0.4), and untracked but downloaded gives
   // Downloaded.
   private fun postDownloadState(currentItem: ItemMusic.Cloud) {
      val hasProgress = downloaderUseCase.downloadTracker.trackedDownloads.containsKey(currentItem.trackId.toString())
      val hasDownloaded = downloaderUseCase.isDownloaded(currentItem.trackId.toString())

      val progress = downloaderUseCase.getDownloadProgress(currentItem.trackId)
      // postValue because this runs on the IO dispatcher; setting value here would be
      // off the main thread.
      _downloadState.postValue(
          when {
             hasProgress && (progress <= 0f) -> DownloadState.Queued
             hasProgress && (progress > 0f) -> DownloadState.Downloading(progress)
             hasDownloaded -> DownloadState.Downloaded
             else -> DownloadState.None
          }
      )
   }

   // Undoes each listener registration made in init before the scope is cancelled.
   override fun onCleared() {
      downloaderUseCase.downloadTracker.listeners.remove(this)
      downloaderUseCase.removeDownloadListener(this)
      downloaderUseCase.removeProgressListener(this)
      super.onCleared()
   }

   // Does nothing when there is no current item. The same holds for emitNavigate.
   fun emitShare() {
      currentItemMusicLive.value?.let {
         _shareEvent.value = Event(it)
      }
   }

   fun emitNavigate() {
      currentItemMusicLive.value?.let {
         _navigateEvent.value = Event(it)
      }
   }

   /**
    * The favourite button: toggles the current track's favourite (updateFavoriteMusic, which ends
    * the loading state).
    */
   fun onFavoriteClick() {
      // Returns before the loading flag is set, so a missing item never leaves loading stuck on
      // true.
      val music = currentItemMusicLive.value ?: return
      _isLoading.value = true
      viewModelScope.launch { updateFavoriteMusic(music) }
   }

   fun requestAppReview(activity: Activity) {
      viewModelScope.launch {
         inAppReviewUseCase.requestAppReview(activity)
      }
   }

   // Every download callback first filters by track id. Each then uses viewModelScope.launch so
   // the LiveData write happens on the main thread, whichever thread the tracker calls from. A
   // progress of 0 or less counts as Queued.
   override fun onProgress(itemMusic: ItemMusic.Cloud, progress: Float) {
      if (currentItemMusic.value?.trackId != itemMusic.trackId) {
         return
      }
      viewModelScope.launch {
         _downloadState.value = when {
            progress > 0f -> DownloadState.Downloading(progress)
            else -> DownloadState.Queued
         }
      }
   }

   // This receives a raw track id rather than an item. The copy keeps the item's other fields and
   // only clears isDownloaded, downloadSoundQuality and downloadedFileSize.
   override fun onRemoved(trackId: Long) {
      if (currentItemMusic.value?.trackId != trackId) {
         return
      }

      viewModelScope.launch {
         // Clear the local download information of the removed track.
         currentItemMusic.value
            ?.copy(isDownloaded = false, downloadSoundQuality = null, downloadedFileSize = 0L)
            ?.let { currentItemMusic.value = it }
         _downloadState.value = DownloadState.None
      }
   }

   // Cancellation returns to None, the same as onFailed below. Neither changes currentItemMusic.
   override fun onCanceled(itemMusic: ItemMusic.Cloud) {
      if (currentItemMusic.value?.trackId != itemMusic.trackId) {
         return
      }


      viewModelScope.launch {
         _downloadState.value = DownloadState.None
      }
   }

   override fun onQueued(itemMusic: ItemMusic.Cloud) {
      if (currentItemMusic.value?.trackId != itemMusic.trackId) {
         return
      }

      viewModelScope.launch {
         _downloadState.value = DownloadState.Queued
      }
   }

   override fun onFailed(itemMusic: ItemMusic.Cloud) {
      if (currentItemMusic.value?.trackId != itemMusic.trackId) {
         return
      }

      viewModelScope.launch {
         _downloadState.value = DownloadState.None
      }
   }

   // Starting is shown as Queued, like onQueued. Only onProgress with progress above 0 moves the
   // state to Downloading.
   override fun onStarted(itemMusic: ItemMusic.Cloud) {
      if (currentItemMusic.value?.trackId != itemMusic.trackId) {
         return
      }
      viewModelScope.launch {
         _downloadState.value = DownloadState.Queued
      }
   }

   // Taking the tracker's item brings in its download fields along with the Downloaded state.
   override fun onCompleted(itemMusic: ItemMusic.Cloud) {
      if (currentItemMusic.value?.trackId != itemMusic.trackId) {
         return
      }
      viewModelScope.launch {
         currentItemMusic.value = itemMusic
         _downloadState.value = DownloadState.Downloaded
      }
   }

   // Skipped while loading is true, and this includes a favourite update in progress. After
   // postDownloadState, the flag is cleared with postValue because this job runs on IO.
   fun fetchDownloadState() {
      currentItemMusic.value?.let { itemMusic ->
         if( isLoading.value != true) {
            _isLoading.value = true
            viewModelScope.launch(Dispatchers.IO) {
               postDownloadState(itemMusic)
               _isLoading.postValue(false)
            }
         }
      }
   }

   // Both ids are compared as strings. Metadata with no media id never matches a non-null current
   // track.
   private fun isCurrentTrack(metadata: MediaMetadataCompat?): Boolean =
      metadata?.description?.mediaId == currentItemMusic.value?.trackId?.toString()

   private fun isPlayingOrBufferingPlayState(playbackState: PlaybackStateCompat?): Boolean =
      when (playbackState?.state) {
         PlaybackStateCompat.STATE_PLAYING,
         PlaybackStateCompat.STATE_BUFFERING -> true
         else -> false
      }

   /**
    * Loads the favourite state of [itemMusic].
    */
   internal suspend fun fetchLikeFavoriteMusic(itemMusic: ItemMusic.Cloud) {
      FavoriteStatusFetch(this, itemMusic)
   }

   /**
    * Updates the favourite state of [itemMusic] and ends the loading state
    * (UpdateFavoriteMusicCoroutine).
    */
   private suspend fun updateFavoriteMusic(itemMusic: ItemMusic.Cloud) {
      UpdateFavoriteMusicCoroutine(itemMusic, this).run()
   }

   /**
    * Extracts the track length from [fileInfo]: the play time at normal quality.
    */
   private fun convertToTrackLength(fileInfo: FileInfo.Music): Long? {
      // When playTimeNormal is null, trackLengthLive is set to null.
      return fileInfo.playTimeNormal
   }

   // Takes only the per-item arguments, so an implementation has to supply all the shared
   // dependencies itself.
   interface ItemMusicViewModelFactory{

      fun create(itemMusic: ItemMusic.Cloud, positionFlag: Long?, activeIndicationPriority: ActiveIndicationPriority
      ): ItemMusicViewModel2
   }

}
