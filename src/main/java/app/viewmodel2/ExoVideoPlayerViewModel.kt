/*
 * Holds the state of a video player screen over a fixed playlist, mostly as pairs of a mutable
 * LiveData holder and a read-only view of it. Construction plays the item at startIndex. playNext
 * and playPrevious move currentIndex, then call playVideo, which fetches cloud items on the IO
 * dispatcher and drops any result whose index has since moved. Two SwipeGestureLiveData sources
 * feed several MediatorLiveData event streams, and the click controls are plain ClickEventLiveData
 * fields. initMediaController must run before onCleared, which unregisters the button receiver and
 * releases the media session, and offline helpers read a downloaded DASH manifest from the
 * configured storage cache to attach a license to a cloud item.
 */
package app.viewmodel2

import app.usecase.OfflineLicenseLoader
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.support.v4.media.session.MediaSessionCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.Event
import app.media.MediaButtonReceiver as MediaButtonController
import app.settings.AudioQuality
import app.settings.StorageLocation
import app.ui3.SwipeGestureLiveData
import app.webclient.NetworkChecker
import com.google.android.exoplayer2.upstream.cache.Cache
import app.result.Result
import dialog.DialogManager
import com.google.android.exoplayer2.offline.DownloadManager
import app.common.EventFactory
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.VideoDrmInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import app.usecase.DeviceInfoHolder
import app.usecase.DownloadUseCase
import app.usecase.LoginUseCase
import app.usecase.DualRepositoryUseCase
import app.usecase.FavoriteUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.OnetimeUseCase
import app.usecase.PlayHistoryUseCase
import app.usecase.PlayUseCase
import app.usecase.PlaybackController
import app.usecase.SettingsUseCase2
import app.usecase.ShopUseCase
import app.usecase.Checkable
import app.usecase.VideoUseCase
import app.usecase.UseCaseHolder
import app.media.VideoEvents
import app.repository.LiveDataObserver
import app.repository.MediatorDetailObserver
import app.repository.MediatorHomeObserver
import app.repository.MediatorListObserver

/**
 * Takes the playlist, the index to start at and the use cases it delegates to. startIndex must be
 * a valid index into itemVideos, because init plays itemVideos[startIndex] straight away.
 */
class ExoVideoPlayerViewModel(
    internal val context: Context,
    val videoUseCase: VideoUseCase,
    val onetimeUseCase: OnetimeUseCase,
    val playUseCase: PlayUseCase,
    val playHistoryUseCase: PlayHistoryUseCase,
    val playerControlUseCase: PlaybackController,
    val playerUseCase: DualRepositoryUseCase,
    val favoriteUseCase: FavoriteUseCase,
    val settingUseCase: SettingsUseCase2,
    val shopUseCase: ShopUseCase,
    private val loginUseCase: LoginUseCase,
    val systemSettingUseCase: Checkable,
    val inAppReviewUseCase: InAppReviewUseCase,
    val downloaderUseCase: DownloadUseCase,
    val downloadCacheUseCase: DeviceInfoHolder,
    downloadManagerUseCase: UseCaseHolder,
    val connectivityHelper: NetworkChecker,
    internal val dialogManager: DialogManager,
    val apiErrorHandler: ApiErrorHandler,
    val itemVideos: Array<ItemVideo>,
    startIndex: Int,
    val fieldId: String,
    canPlayNext: Boolean
) : ViewModel() {

    // Favorite State
    @JvmField val mutableFavoriteState = MutableLiveData<Boolean>()
    @JvmField val favoriteState: LiveData<Boolean> = mutableFavoriteState
    val favoriteUpdating = MutableLiveData<Boolean>()
    val favoriteAddedEvent = EventFactory.create<Unit>()

    // Mute State
    internal val mutableMuteState = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val muteState: LiveData<Boolean> = mutableMuteState

    // Shuffle State
    private val _shuffleState = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val shuffleState: LiveData<Boolean> = _shuffleState

    // Repeat State
    private val _repeatState = MutableLiveData<Boolean>().apply { value = true }

    /** Set once the player has been released (VideoEvents.playbackReleased). */
    val playbackReleased = MutableLiveData<Boolean>()

    // Video Info
    internal val _videoInfo = MutableLiveData<VideoDrmInfo>()
    val videoInfo: LiveData<VideoDrmInfo> = _videoInfo

    init {
        MutableLiveData<Any>()
    }

    // Current Item
    private val _currentItem = MutableLiveData<ItemVideo>()
    @JvmField val currentItem: LiveData<ItemVideo> = _currentItem

    // Selected Item
    internal val mutableSelectedItem = MutableLiveData<ItemVideo>()
    val selectedItem: LiveData<ItemVideo> = mutableSelectedItem

    init {
        MutableLiveData<Any>()
    }

    /**
     * lateinit with no assignment in this class, so something outside must set it before it is
     * read, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var isPrepared: LiveData<Boolean>

    // Loading State
    val isLoading = MediatorLiveData<Boolean>().apply {
        addSource(currentItem) { onCurrentItem ->
        }
    }

    // Events
    private val _unitEvent = EventFactory.create<Unit>()
    val unitEvent: LiveData<Event<Unit>> = _unitEvent

    /**
     * Each gesture source feeds more than one mediator below: _wifi feeds two streams and
     * _cellular feeds three, so every mediator attached to a source sees each value it emits.
     */
    private val _wifi = SwipeGestureLiveData(context)
    private val _cellular = SwipeGestureLiveData(context)
    // The touch listeners: wifiStatus on the mini player, cellularStatus on the player view.
    @JvmField
    val wifiStatus: SwipeGestureLiveData = _wifi
    val cellularStatus: SwipeGestureLiveData = _cellular

    // An upward fling on the mini player.
    val wifiDownloadState: MediatorLiveData<Event<Unit>> = MediatorLiveData<Event<Unit>>().apply {
        addSource(_wifi, MediatorHomeObserver(this, 1))
    }

    // A tap on the mini player or on the player view.
    val connectionState: MediatorLiveData<Event<Unit>> =
        MediatorLiveData<Event<Unit>>().apply {
            addSource(_wifi, MediatorDetailObserver(this, 2))
            addSource(_cellular, MediatorDetailObserver(this, 2))
        }

    // A downward fling on the player view.
    val cellularDownloadState: MediatorLiveData<Event<Unit>> =
        MediatorLiveData<Event<Unit>>().apply {
            // LiveDataObserver takes a MediatorLiveData<Any?>, so the mediator is cast to that
            // type, and the suppression silences the unchecked-cast warning the cast raises.
            @Suppress("UNCHECKED_CAST")
            addSource(_cellular, LiveDataObserver(this as MediatorLiveData<Any?>, 4))
        }

    // An upward fling on the player view.
    val cellularPlayState: MediatorLiveData<Event<Unit>> =
        MediatorLiveData<Event<Unit>>().apply {
            addSource(_cellular, MediatorListObserver(this, 2))
        }

    // Back Event
    private val _backEvent = EventFactory.create<Int>()
    val backEvent: LiveData<Event<Int>> = _backEvent

    // Next Event
    internal val _nextEvent = EventFactory.create<Int>()
    val nextEvent: LiveData<Event<Int>> = _nextEvent

    // Seek Back Event
    private val _seekBackEvent = EventFactory.create<Int>()
    val seekBackEvent: LiveData<Event<Int>> = _seekBackEvent

    // Seek Forward Event
    private val _seekForwardEvent = EventFactory.create<Int>()
    val seekForwardEvent: LiveData<Event<Int>> = _seekForwardEvent

    // Message Event
    internal val _messageEvent = EventFactory.create<Unit>()
    val messageEvent: LiveData<Event<Unit>> = _messageEvent

    // Dialog Event
    // The mini player's play button (FragmentVideoPlayerBinding) posts it.
    @JvmField
    val actionEvent = EventFactory.create<Unit>()

    // Playback Controls
    val playControl = ClickEventLiveData()
    val pauseControl = ClickEventLiveData()
    val stopControl = ClickEventLiveData()

    // Ramp Controls
    val fastForwardControl = ClickEventLiveData()
    val rewindControl = ClickEventLiveData()
    val repeatControl = ClickEventLiveData()
    val shuffleControl = ClickEventLiveData()

    // Favorite Control
    val favoriteControl = ClickEventLiveData()

    // Direction Gesture
    val gestureHandler = TimeBarPositionLiveData()

    // Back Key Press
    val progressTracker = BackKeyListenerLiveData()

    // Progress Position
    internal val mutableProgressPosition = MutableLiveData<Int>()
    @JvmField val progressPosition: LiveData<Int> = mutableProgressPosition

    // Duration
    internal val mutableDurationMs = MutableLiveData<Int>()
    @JvmField val durationMs: LiveData<Int> = mutableDurationMs

    // Buffered Position
    val _bufferedPosition = MutableLiveData<Int>()
    @JvmField val bufferedPosition: LiveData<Int> = _bufferedPosition

    // Auto Play
    internal val mutableAutoPlay = MutableLiveData<Boolean>().apply { value = false }
    @JvmField val autoPlay: LiveData<Boolean> = mutableAutoPlay

    // Mini Player Icon
    private val _miniPlayerIcon = MutableLiveData<Int>().apply { value = R.drawable.ic_mini_player_play_vector }
    @JvmField val miniPlayerIcon: LiveData<Int> = _miniPlayerIcon

    // Movie Icon
    private val _movieIcon = MutableLiveData<Int>().apply { value = R.drawable.ic_movie_play_vector }
    val movieIcon: LiveData<Int> = _movieIcon

    // Title
    private val _title = MutableLiveData<String>()
    @JvmField val title: LiveData<String> = _title

    // Artist
    private val _artist = MutableLiveData<String>()
    @JvmField val artist: LiveData<String> = _artist

    // TieUp
    private val _tieup = MutableLiveData<String>().apply { value = "" }
    val tieup: LiveData<String> = _tieup

    // Playing State
    val isPlaying = AtomicBoolean(false)

    // Current Index
    val currentIndex = AtomicInteger(startIndex)

    // Can Play Next
    internal val mutableCanPlayNext = MutableLiveData<Boolean>().apply { value = !canPlayNext }
    /**
     * The backing value starts as the negation of the constructor argument: passing canPlayNext =
     * true makes this LiveData hold false.
     */
    val canPlayNext: LiveData<Boolean> = mutableCanPlayNext

    // Media Session
    lateinit var mediaSession: MediaSessionCompat

    // Media Connector
    lateinit var mediaConnector: MediaSessionConnector

    // Receiver Registered
    @JvmField
    val isReceiverRegistered = AtomicBoolean(false)

    // Noisy Intent Filter
    internal val noisyIntentFilter = IntentFilter("android.media.AUDIO_BECOMING_NOISY")

    // Download Queue
    internal val downloadManager: DownloadManager = downloadManagerUseCase.service.getVideoIndex()

    // Media Control
    lateinit var mediaButtonController: MediaButtonController


    /**
     * Runs playVideo during construction, so every property it touches must be declared above this
     * block; Kotlin initialises properties top to bottom, and one moved below would still be unset
     * here.
     */
    init {
        playVideo(itemVideos[currentIndex.get()])
        viewModelScope.launch {
        }
    }

    // Interface
    interface Factory {
        fun create(playlist: Array<ItemVideo>, startIndex: Int, fieldId: String, canPlayNext: Boolean): ExoVideoPlayerViewModel
    }

    /**
     * Attaches an offline license to a downloaded cloud video and returns the same instance,
     * changed in place. If OfflineLicenseLoader returns null, item.offlineLicense is left as it
     * was and the item comes back unchanged.
     */
    internal suspend fun fetchOfflineLicense(
        item: ItemVideo.Cloud,
        contentKey: String
    ): ItemVideo.Cloud {
        // The cache is picked by the save location currently stored in the settings, so the
        // manifest is read from that location's cache.
        val cache: Cache = downloadCacheUseCase.deviceRepository.getSaveCache(getSaveLocation())
        val dataSourceFactory = playerUseCase.secondRepository.createUrlDataSource(null)

        val mediaInfo = videoUseCase.loadLocalDashManifest(
            dataSourceFactory,
            cache,
            Uri.parse(item.downloadUrl)
        )

        // OfflineLicenseLoader is built and invoked at once with the content key, getAccessToken()
        // and the parsed manifest; a null result skips the whole block below.
        val offlineLicense: String? = OfflineLicenseLoader(videoUseCase, contentKey, getAccessToken(), mediaInfo)()

        if (offlineLicense != null) {
            // The continuation runs on the IO dispatcher before item.offlineLicense is written, so
            // the field is set only after that call returns without throwing.
            withContext(Dispatchers.IO) {
                OfflineLicenseContinuation2().also {
                    it.viewModel = this@ExoVideoPlayerViewModel
                    it.video = item
                    it.licenseToken = offlineLicense
                }()
            }
            item.offlineLicense = offlineLicense
        }

        return item
    }

    /**
     * Falls back to INTERNAL_STORAGE when the settings read fails; on success the value is cast to
     * StorageLocation.
     */
    fun getSaveLocation(): StorageLocation {
        return when (val result = settingUseCase.getEqualizerSettings()) {
            is Result.Success -> result.value as StorageLocation
            is Result.Failure -> StorageLocation.INTERNAL_STORAGE
        }
    }

    /**
     * Reads the current value of drmLicenseServer and casts it to String.
     */
    fun getAccessToken(): String {
        return settingUseCase.repository.drmLicenseServer.value as String
    }

    /**
     * Falls back to QUALITY_LOW when the settings read fails.
     */
    fun getQualityPreference(): AudioQuality {
        return when (val result = settingUseCase.getSoundSettings()) {
            is Result.Success -> result.value as AudioQuality
            is Result.Failure -> AudioQuality.QUALITY_LOW
        }
    }

    /**
     * The playlist position comes from currentIndex, not from item, so callers move currentIndex
     * first. playNext and playPrevious do this with incrementAndGet and decrementAndGet inside the
     * argument.
     */
    fun playVideo(item: ItemVideo) {
        playerControlUseCase.playbackRepository.setVideoPlaylistPosition(currentIndex.get().toLong())

        when (item) {
            is ItemVideo.Cloud -> {
                // Captures the index at request time so that a result arriving after the user has
                // moved on is discarded. Example: a request at index 2, the user skips to 3, and
                // when the fetch for 2 returns it is dropped and leaves the newer item in place.
                val requestedIndex = currentIndex.get()
                viewModelScope.launch {
                    val result = withContext(Dispatchers.IO) {
                        videoUseCase.videoRepository.getVideoCloud(item.trackId)
                    }
                    if (requestedIndex != currentIndex.get()) return@launch
                    // A failed fetch still shows the item passed in, so the title fields are
                    // filled from the playlist entry itself.
                    when (result) {
                        is Result.Success -> _currentItem.value = result.value
                        is Result.Failure -> _currentItem.value = item
                    }
                    updateTitleInfo()
                }
            }
            else -> {
                // Non-cloud items are set synchronously as given, with no index check.
                _currentItem.value = item
                updateTitleInfo()
            }
        }
    }

    /**
     * Builds the media session of the player whose events are given: the noisy-audio broadcast
     * (mediaButtonController, registered while playing) and the session connector act on them.
     */
    fun initMediaController(events: VideoEvents) {
        mediaButtonController = MediaButtonController(events)
        mediaSession = MediaSessionCompat(context, "ExoVideoPlayerViewModel")
        mediaConnector = MediaSessionConnector(mediaSession)
        mediaSession.isActive = true
    }

    /** The player runs only while the system settings check (automatic date and time) passes. */
    fun verifyState(): Boolean = systemSettingUseCase.isReady()

    /** Checks the play authorization of a cloud video (AuthorizeCheck); other videos need none. */
    fun validateAuthorization(video: ItemVideo) {
        if (video is ItemVideo.Cloud) {
            viewModelScope.launch { AuthorizeCheck(video) }
        }
    }

    /**
     * On the first progress of a play (isReceiverRegistered unset): records the play for polling
     * and renews the video's cache date. A seek back to the start clears the flag.
     */
    fun checkReceiverAndUpdateCache() {
        // Returns before touching the flag when no item is set yet, so a later call can still
        // start the jobs.
        val video = currentItem.value ?: return
        // getAndSet lets only the first caller through; later calls return until the flag is
        // cleared again.
        if (isReceiverRegistered.getAndSet(true)) return
        CreatePollingDataJob(viewModelScope, this, video).start()
        viewModelScope.launch { UpdateCacheDateCoroutine(video, this@ExoVideoPlayerViewModel).run() }
    }

    fun playNext() {
        // Does nothing on the last item. Example: with 5 videos at index 4, 4 + 1 < 5 is false and
        // the index stays at 4.
        if (currentIndex.get() + 1 < itemVideos.size) {
            _repeatState.value = true
            playVideo(itemVideos[currentIndex.incrementAndGet()])
        }
    }

    fun playPrevious() {
        val position = mutableProgressPosition.value ?: 0
        // Steps back only when progress is still near the start and the current item is not the
        // first; a missing position counts as 0. Example: position 8000 at index 3 plays index 2,
        // while position 12000 at index 3 posts backEvent(0) and keeps index 3.
        if (position <= 10000 && currentIndex.get() != 0) {
            _repeatState.value = true
            playVideo(itemVideos[currentIndex.decrementAndGet()])
        } else {
            _backEvent.value = Event(0)
        }
    }

    /**
     * Copies title, artist and tie-up from the current item. It does nothing while _currentItem is
     * null, and non-cloud items get an empty tie-up.
     */
    fun updateTitleInfo() {
        _currentItem.value?.let { item ->
            _title.value = item.videoTitle
            _artist.value = item.artistName
            _tieup.value = if (item is ItemVideo.Cloud) item.tieup else ""
        }
    }

    /**
     * Playing shows the stop icons and paused shows the play icons; the isPlaying flag then takes
     * the argument.
     */
    fun updatePlaybackState(isPlaying: Boolean) {
        if (isPlaying) {
            _miniPlayerIcon.value = R.drawable.ic_mini_player_stop_vector
            _movieIcon.value = R.drawable.ic_movie_stop_vector
        } else {
            _miniPlayerIcon.value = R.drawable.ic_mini_player_play_vector
            _movieIcon.value = R.drawable.ic_movie_play_vector
        }
        this.isPlaying.set(isPlaying)
    }

    override fun onCleared() {
        try {
            // mediaButtonController is lateinit, so initMediaController must have run before the
            // ViewModel is cleared. A receiver that was never registered makes unregisterReceiver
            // throw IllegalArgumentException, which is ignored here.
            context.unregisterReceiver(mediaButtonController)
        } catch (e: IllegalArgumentException) {
            // the receiver was not registered
        }

        // mediaSession and mediaConnector are lateinit too. The session is deactivated and
        // detached from its player before it is released.
        mediaSession.isActive = false
        mediaConnector.setPlayer(null)
        mediaSession.release()
    }

    /**
     * Returns true whenever hasWifi() is true, without reading the settings. Otherwise it returns
     * the negation of the stored Boolean, or false if that read fails.
     */
    fun isOfflineMode(): Boolean {
        if (connectivityHelper.hasWifi()) {
            return true
        }
        return when (val result = settingUseCase.getPlayedSeconds()) {
            is Result.Success -> !(result.value as Boolean)
            is Result.Failure -> false
        }
    }

    /** Renews the offline license of a downloaded video (RenewOfflineLicenseCoroutine). */
    suspend fun renewOfflineLicense(video: ItemVideo.Cloud) = RenewOfflineLicenseCoroutine(video, this).run()

    /** Fetches the stream info of a cloud video by its one-time URL (RequestOnetimeVideoCoroutine). */
    suspend fun requestOnetimeVideo(videoId: String) = RequestOnetimeVideoCoroutine(this, videoId).run()

    /** Whether a user is logged in; a cloud video is streamed only then (VideoCloudPlayHandler). */
    fun isLoggedIn(): Boolean = loginUseCase.isLoggedIn()

    /**
     * The id is posted before messageEvent fires, so an observer reacting to messageEvent can
     * already read it from seekForwardEvent.
     */
    fun showSnackbar(messageResourceId: Int) {
        _seekForwardEvent.value = Event(messageResourceId)
        _messageEvent.value = Event(Unit)
    }

    /**
     * Same order as showSnackbar, but the id goes on seekBackEvent.
     */
    fun showDialog(messageResourceId: Int) {
        _seekBackEvent.value = Event(messageResourceId)
        _messageEvent.value = Event(Unit)
    }

    /**
     * Runs in viewModelScope, so the request is cancelled if the ViewModel is cleared before it
     * finishes.
     */
    fun requestAppReview(activity: android.app.Activity) {
        viewModelScope.launch {
            inAppReviewUseCase.requestAppReview(activity)
        }
    }
}
