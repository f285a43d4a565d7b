/*
 * Turns user play requests into serialized playlists for the media session and keeps the player's
 * on-screen state in LiveData. Each play entry point builds a PlayerPlaylist and puts it into a
 * Bundle. It then emits the Bundle and an id through playFromSearchEvent. The session receives it
 * only when playFromSearch is called with that pair; that call also sets the shuffle and repeat
 * requests. An integer display mode, written only through setPlayerDisplayMode, drives every
 * visibility flag derived from it. The session and component LiveData are watched with
 * observeForever from init, and onCleared removes those observers. OrientationLiveData derives
 * portrait or landscape from the accelerometer and magnetometer.
 */
package jp.alvono.recmusic.ui.viewmodel

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.audiofx.AudioEffect
import android.media.audiofx.Equalizer
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.analytics2.AnalyticsLogger
import app.playback.MediaComponentController
import common.ConsumableProperty
import app.result.Result
import app.event.Event
import logging.Logger
import app.fieldid.FieldIdBuilder
import app.common.EventFactory
import app.media2.MediaSessionConnection
import media.util.MetadataMapper
import media.util.MetadataMapper.toItemMusic
import app.webclient.NetworkChecker
import app.viewmodel2.Orientation
import app.viewmodel2.MainParentObserver
import app.viewmodel2.PlayerStateObserver2
import app.settings.AudioBitrate
import app.usecase.SessionCleaner
import app.usecase.DownloadUseCase
import app.usecase.LoginUseCase
import app.usecase.OfflineUseCase
import app.usecase.PlayUseCase
import app.viewmodel2.AlbumPlayByIdCoroutine
import app.viewmodel2.AlbumPlayCoroutine
import app.viewmodel2.DefaultPlaylistPlayTask
import app.viewmodel2.UserPlaylistPlayCoroutine
import app.viewmodel2.AlbumPlayFromSelectedTrackJob
import app.viewmodel2.slotPlaylistPlay
import app.usecase.PlaybackController
import app.usecase.DualRepositoryUseCase
import app.usecase.SettingsUseCase2
import app.media.VideoComponentController

import java.util.concurrent.atomic.AtomicReference

import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.PlaybackInfo
import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.model.mediaUri
import jp.alvono.recmusic.model.storeToDeliverer
import jp.alvono.recmusic.ui.view.DraggableConstraintLayout

import kotlin.math.floor

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Among the constructor arguments, sensorManager is used only to build the orientation LiveData.
 * The use cases and the connection are reached through the public vals by the play coroutines and
 * observers that receive this view model.
 */
class MainActivityForPlayerViewModel(
    val mediaSessionConnection: MediaSessionConnection,
    private val mediaComponentController: MediaComponentController,
    private val videoComponentController: VideoComponentController,
    val playUseCase: PlayUseCase,
    val playerControlUseCase: PlaybackController,
    val playerUseCase: DualRepositoryUseCase,
    loginUseCase: LoginUseCase,
    val offlineUseCase: OfflineUseCase,
    val settingUseCase: SettingsUseCase2,
    private val downloaderUseCase: DownloadUseCase,
    val applicationUseCase: SessionCleaner,
    val apiErrorHandler: ApiErrorHandler,
    val firebaseAnalyticsHelper: AnalyticsLogger,
    sensorManager: SensorManager,
    val connectivityHelper: NetworkChecker,
) : ViewModel() {

    var constraintSet: ConstraintSet? = null
    var miniPlayerHeight = 0
    var miniPlayerWidth = 0
    var bottomNavigationHeight = 0
    /**
     * Cached by obtainEqualizer after the first successful creation; later calls return this
     * instance whatever the audio session id is by then.
     */
    var equalizer: Equalizer? = null
    /**
     * Set by playFromSearch from the playlist string it sends. createMediaMetadata reads its
     * title, and the subscription callback uses it to decide whether the loaded queue is saved.
     */
    var playbackInfo: PlaybackInfo? = null

    /**
     * These four are the connection's own LiveData objects, exposed under shorter names; nothing
     * here writes to them.
     */
    val nowPlaying = mediaSessionConnection.metadata
    val playbackState = mediaSessionConnection.playbackState
    val playbackError = mediaSessionConnection.playbackError
    val mediaDuration = mediaSessionConnection.mediaDuration

    // 0: hidden, 2/3: audio mini/full, 12/13: video mini/full
    private val _playerDisplayMode = MutableLiveData<Int>().apply { value = 0 }
    /**
     * Only setPlayerDisplayMode writes the backing value. The five flags below are recomputed from
     * each new mode.
     */
    val playerDisplayMode: LiveData<Int> = _playerDisplayMode

    /**
     * Any nonzero mode counts as visible, so both mini modes (2, 12) and both full modes (3, 13)
     * give true.
     */
    val isPlayerVisible = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(playerDisplayMode) { value = it != 0 }
    }
    /**
     * True only for the two full forms. For example, mode 12 gives false and mode 13 gives true.
     */
    val isFullPlayerVisible = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(playerDisplayMode) { value = it == 3 || it == 13 }
    }
    /**
     * Has no initial value, so it reads null until an observer attaches. The mediator then
     * receives the current mode (0 at start) and becomes false.
     */
    val isVideoPlayerVisible = MediatorLiveData<Boolean>().apply {
        addSource(playerDisplayMode) { value = it == 12 || it == 13 }
    }
    /** The audio mini player (mode 2) shows at the bottom: screens keep mini_player_height free. */
    val isCollapsed = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(playerDisplayMode) { value = it == 2 }
    }
    /** The video mini player (mode 12) shows at the bottom: screens keep mini_player_video_height free. */
    val isExpanded = MediatorLiveData<Boolean>().apply {
        value = false
        addSource(playerDisplayMode) { value = it == 12 }
    }

    private val _slideState = MutableLiveData<Int>().apply { value = 1 }
    val slideState: LiveData<Int> = _slideState

    /**
     * One shared observer serves both sources, so a change to either the mode or the slide state
     * re-emits Unit. The starting null only means no change has been signalled yet.
     */
    val playerLayoutChanged = MediatorLiveData<Unit>().apply {
        value = null
        val observer = Observer<Int> { value = Unit }
        addSource(playerDisplayMode, observer)
        addSource(slideState, observer)
    }

    private val _isOverlayShown = MutableLiveData<Boolean>().apply { value = false }
    val isOverlayShown: LiveData<Boolean> = _isOverlayShown
    val isSheetExpanding = MutableLiveData<Boolean>().apply { value = false }

    private val _audioPlayerDismissEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val audioPlayerDismissEvent: LiveData<Event<Unit>> = _audioPlayerDismissEvent
    private val _expandPlayerEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val expandPlayerEvent: LiveData<Event<Unit>> = _expandPlayerEvent
    private val _collapsePlayerEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val collapsePlayerEvent: LiveData<Event<Unit>> = _collapsePlayerEvent
    private val _closePlayerEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val closePlayerEvent: LiveData<Event<Unit>> = _closePlayerEvent

    var lastPosition = -1L

    /** The video id last chosen for playback (-1 until one is); currentTrackId posts it to the lists. */
    var lastTrackId = -1L
    val currentTrackId = MutableLiveData<Long>().apply { value = -1L }
    val currentTrackIdLiveData: LiveData<Long> = currentTrackId
    /** True while a chosen video is being prepared (from the player's removal until its first frames); the video rows read it as their downloadable flag. */
    val isPreparing = MutableLiveData<Boolean>().apply { value = false }
    val isPreparingLiveData: LiveData<Boolean> = isPreparing
    val isPlayingLiveData = MutableLiveData<Boolean?>()
    /**
     * positionObserver copies the session's position into this value. playerStopped and
     * dismissVideoPlayer put back -1, the same value it starts with before any position arrives.
     */
    private val _currentPosition = MediatorLiveData<Long>().apply { value = -1L }
    val currentPosition: LiveData<Long> = _currentPosition
    /**
     * bufferingObserver writes this, and it is false only while the session reports buffering.
     */
    private val _isNavigationVisible = MediatorLiveData<Boolean>().apply { value = true }
    val isNavigationVisible: LiveData<Boolean> = _isNavigationVisible

    /**
     * Sensors are registered only while this LiveData has an active observer (onActive/onInactive
     * below).
     */
    val orientation = OrientationLiveData(sensorManager)
    val lockMode = MutableLiveData<Int>()

    /**
     * Fired by dismissVideoPlayer after it has cleared the saved video field id, position and
     * playlist.
     */
    private val _videoPlayerDismissEvent: MutableLiveData<Event<Unit>> = EventFactory.create()
    val videoPlayerDismissEvent: LiveData<Event<Unit>> = _videoPlayerDismissEvent
    /**
     * The video player enters its full form (setUpPlayer, mode 13) or leaves it (detachPlayer, or its removal);
     * MainActivity's FullScreenObserver lays the window out for the one or puts it back (restoreWindowLayout).
     */
    val fullScreenEvent: MutableLiveData<Event<Unit>> = EventFactory.create()

    /**
     * A null or NONE status leaves the mode unchanged, so a stopped video does not hide the player
     * here. Any other status from mode 0, 2 or 3 sets 12.
     */
    private val videoStateObserver = Observer<VideoComponentController.Status> { status ->
        // The full form (13) stays as it is: only detachPlayer turns it into the bar.
        if (status != null && status != VideoComponentController.Status.NONE && playerDisplayMode.value != 13) setPlayerDisplayMode(12)
    }
    /**
     * Any non-NONE status sets 2 whatever the current mode is, including 3 or 13. Null and NONE
     * leave it unchanged.
     */
    private val mediaStateObserver = Observer<MediaComponentController.Status> { status ->
        if (status != null && status != MediaComponentController.Status.NONE) setPlayerDisplayMode(2)
    }

    /**
     * Carries the request id and the Bundle that requestPlayFromSearch received; playFromSearch
     * takes the same pair.
     */
    private val _playFromSearchEvent: MutableLiveData<Event<Pair<String, Bundle>>> = EventFactory.create()
    val playFromSearchEvent: LiveData<Event<Pair<String, Bundle>>> = _playFromSearchEvent
    /**
     * Carries the video list, the start index (0 when the chosen video is not in the list) and the
     * field id, all from playVideo.
     */
    private val _playVideoEvent: MutableLiveData<Event<Triple<List<ItemVideo>, Int, String>>> =
        EventFactory.create()
    val playVideoEvent: LiveData<Event<Triple<List<ItemVideo>, Int, String>>> = _playVideoEvent
    internal val _videoPlaylist = MutableLiveData<Triple<List<ItemVideo>, Int, String>>()
    val videoPlaylist: LiveData<Triple<List<ItemVideo>, Int, String>> = _videoPlaylist

    /**
     * The observer ignores the value it receives and recomputes from both sources' current values.
     * For example, full player visible with no overlay gives false, and it becomes true once
     * isOverlayShown turns true.
     */
    val isFullPlayerOverlaid = MediatorLiveData<Boolean>().apply {
        val observer = Observer<Boolean> {
            value = isFullPlayerVisible.value == true && isOverlayShown.value == true
        }
        addSource(isFullPlayerVisible, observer)
        addSource(isOverlayShown, observer)
    }

    /**
     * With no playback state yet, the initial value is true, which treats nothing loaded as
     * stopped. Afterwards only STATE_NONE and STATE_STOPPED count, so STATE_PAUSED gives false.
     */
    val isPlaybackStopped = MediatorLiveData<Boolean>().apply {
        val state = playbackState.value?.state
        value = if (state != null) {
            state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED
        } else {
            true
        }
        addSource(playbackState) {
            value = it.state == PlaybackStateCompat.STATE_NONE || it.state == PlaybackStateCompat.STATE_STOPPED
        }
    }

    /**
     * Drag changes are ignored while the mode is 0, so a hidden player is not brought back. From
     * any other mode (or null), expanded sets 3 and collapsed sets 2.
     */
    val audioPlayerDragListener = object : DraggableConstraintLayout.DraggableListener {
        override fun onDraggingChanged(isExpanded: Boolean) {
            val mode = playerDisplayMode.value
            if (mode == null || mode != 0) {
                setPlayerDisplayMode(if (isExpanded) 3 else 2)
            }
        }

        // Only emits the event; the mode and the saved state are not changed here.
        override fun onDismiss() {
            _audioPlayerDismissEvent.value = Event(Unit)
        }
    }

    /**
     * Same rule as the audio listener, with 13 for expanded and 12 for collapsed. A dismissal also
     * clears the saved video state through dismissVideoPlayer.
     */
    val videoPlayerDragListener = object : DraggableConstraintLayout.DraggableListener {
        override fun onDraggingChanged(isExpanded: Boolean) {
            val mode = playerDisplayMode.value
            if (mode == null || mode != 0) {
                setPlayerDisplayMode(if (isExpanded) 13 else 12)
            }
        }

        override fun onDismiss() {
            dismissVideoPlayer()
        }
    }

    /**
     * Set to true by reserveFullPlayerUp. Its reading and clearing are defined by
     * ConsumableProperty.
     */
    var isFullPlayerUpReserve: Boolean? by ConsumableProperty<Boolean?>(null)

    /**
     * Stores the session's shuffle mode in the repository as a boolean. Only SHUFFLE_MODE_ALL is
     * stored as true; SHUFFLE_MODE_NONE and any other mode are stored as false.
     */
    private val shuffleModeObserver = Observer<Int> { shuffleMode ->
        playerControlUseCase.playbackRepository.setMusicShuffleEnabled(shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL)
    }
    /** The session's repeat mode saved as the user chose it (UpdateRepeatModeCoroutine); init and each connection send it back. */
    private val repeatModeObserver = MainParentObserver(this, 1)
    /**
     * Copies each audio session id the session reports into currentAudioSessionId, which
     * obtainEqualizer reads when it first creates an equalizer.
     */
    private val audioSessionIdObserver = Observer<Int> { sessionId ->
        currentAudioSessionId.set(sessionId)
    }
    /**
     * Registered only by observeConnection. Each connected=true subscribes the queue callback to
     * "main_parent_id"; false and null do nothing.
     */
    private val subscribeObserver = Observer<Boolean> { isConnected ->
        if (isConnected == true) {
            mediaSessionConnection.subscribe("main_parent_id", playingListSubscriptionCallback)
        }
    }
    /**
     * Each time connected turns true, the stored repeat mode is pushed into the session's repeat
     * request; a disconnect leaves the request as it is.
     */
    private val connectionObserver = Observer<Boolean> { isConnected ->
        if (isConnected == true) {
            mediaSessionConnection.repeatModeRequest.value = playerControlUseCase.musicRepeatMode
        }
    }
    /**
     * Holds -1 until the session reports an id. An AtomicReference lets the observer write it and
     * other code read it without extra locking.
     */
    val currentAudioSessionId = AtomicReference(-1)
    /**
     * True hides the navigation; false or null shows it.
     */
    private val bufferingObserver = Observer<Boolean> { isBuffering ->
        _isNavigationVisible.value = isBuffering != true
    }
    private val positionObserver = Observer<Long> { position ->
        _currentPosition.value = position
    }
    /** On the first connection, resumes the last playback (ResumePlayerCheck); then it removes itself. */
    private val resumeObserver = PlayerStateObserver2(this, 0)
    /** An aborted playback is ended and its state cleared. */
    private val abortObserver = PlayerStateObserver2(this, 1)

    val playingListSubscriptionCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        // Called with the children of "main_parent_id" after subscribeObserver subscribes.
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            // Children are converted in the order the service returned them, so the saved playlist
            // keeps the queue order.
            val musics = children.map { toItemMusic(it) }
            // Returning before the unsubscribe keeps the subscription open, so a later load with
            // items can still save the queue.
            if (musics.isEmpty()) {
                return
            }
            // Without playback info the queue is not saved, but the subscription is still closed
            // below.
            val info = playbackInfo
            if (info != null) {
                val playlist = PlayerPlaylist.toPlayerPlaylistEdited(musics, info)
                // The save runs in viewModelScope, so it is cancelled if the view model is cleared
                // before it finishes.
                viewModelScope.launch {
                    playerControlUseCase.savePlaylist(playlist)
                }
            }
            // Unsubscribing after the first load that has items means each subscribe saves the
            // queue at most once.
            mediaSessionConnection.unsubscribe("main_parent_id", this)
        }
    }

    /**
     * Placed after all property initializers, so an observer that observeForever calls at once
     * with a current value finds currentAudioSessionId and the other fields already set. The
     * stored shuffle and repeat preferences are read and sent as session requests before the
     * observers that write the session's modes back are attached.
     */
    init {
        mediaComponentController.state.observeForever(mediaStateObserver)
        videoComponentController.state.observeForever(videoStateObserver)
        val isShuffle = playerControlUseCase.isMusicShuffleEnabled
        val repeatMode = playerControlUseCase.musicRepeatMode
        mediaSessionConnection.shuffleModeRequest.value = if (isShuffle) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE
        mediaSessionConnection.repeatModeRequest.value = repeatMode
        mediaSessionConnection.shuffleMode.observeForever(shuffleModeObserver)
        mediaSessionConnection.repeatMode.observeForever(repeatModeObserver)
        mediaSessionConnection.audioSessionId.observeForever(audioSessionIdObserver)
        mediaSessionConnection.currentPosition.observeForever(positionObserver)
        mediaSessionConnection.connected.observeForever(connectionObserver)
        mediaSessionConnection.connectedLive.observeForever(resumeObserver)
        playerControlUseCase.playerState.state.observeForever(abortObserver)
    }

    fun albumPlay(
        albumDetail: AlbumDetail,
        isShuffle: Boolean = false,
        screenKey: String,
        targetTags: Array<String>,
        trackingFlag: Boolean = false,
        autoDownload: Boolean = false,
    ) {
        // Every play entry point computes its field id from the target tags this way before it
        // builds the playlist and logs the start.
        val fieldId = if (hasRangeTag(targetTags)) rangeFieldIdOf(*targetTags) else fieldIdOf(*targetTags)
        // The coroutine runs only when playAlbumDetail queued the album; an album with no discs
        // sends nothing.
        if (playAlbumDetail(albumDetail, isShuffle, fieldId, autoDownload = autoDownload)) {
            viewModelScope.launch {
                AlbumPlayCoroutine(albumDetail, this@MainActivityForPlayerViewModel, isShuffle)()
            }
        }
        // The start is logged even when playAlbumDetail returned false, so an empty album still
        // produces an analytics entry.
        firebaseAnalyticsHelper.logStartMusic(
            "\u66f2\u6307\u5b9a",
            screenKey,
            fieldId,
            albumDetail.itemAlbum.albumTitle,
            connectivityHelper.hasValidNetwork(),
            trackingFlag,
        )
    }

    fun albumPlayByItem(
        itemAlbum: ItemAlbum?,
        screenKey: String,
        isShuffle: Boolean = false,
        targetTags: Array<String>,
        trackingFlag: Boolean = false,
    ) {
        val fieldId = if (hasRangeTag(targetTags)) rangeFieldIdOf(*targetTags) else fieldIdOf(*targetTags)
        // A null item or a non-Cloud item makes the launched block return at once. Nothing is
        // logged in this method, whatever the item is.
        viewModelScope.launch {
            // A failed fetch shows the API error.
            AlbumPlayByIdCoroutine(itemAlbum as? ItemAlbum.Cloud ?: return@launch, this@MainActivityForPlayerViewModel, fieldId, isShuffle, screenKey, trackingFlag).run()
        }
    }

    fun albumPlayFromSelectedTrack(
        albumDetail: AlbumDetail,
        music: ItemMusic?,
        screenKey: String?,
        targetTags: Array<String>,
        trackingFlag: Boolean = false,
        autoDownload: Boolean = false,
    ) {
        val fieldId = if (hasRangeTag(targetTags)) rangeFieldIdOf(*targetTags) else fieldIdOf(*targetTags)
        // Passing null for shuffle makes playAlbumDetail use the session's current shuffle mode. A
        // null music gives start index -1.
        if (playAlbumDetail(albumDetail, null, fieldId, music, autoDownload)) {
            viewModelScope.launch {
                AlbumPlayFromSelectedTrackJob(albumDetail, this@MainActivityForPlayerViewModel).run()
            }
        }
        firebaseAnalyticsHelper.logStartMusic(
            "\u66f2\u6307\u5b9a",
            screenKey,
            fieldId,
            albumDetail.itemAlbum.albumTitle,
            connectivityHelper.hasValidNetwork(),
            trackingFlag,
        )
    }

    /**
     * Returns the cached equalizer if there is one. Otherwise it creates one on the current audio
     * session id (-1 before any id arrives). A null result is not cached, so the next call tries
     * again.
     */
    fun obtainEqualizer(): Equalizer? {
        equalizer?.let { return it }
        val created = playerUseCase.firstRepository.createEqualizer(currentAudioSessionId.get()) ?: return null
        val enabled = settingUseCase.repository.equalizerEnabled
        val bundle = Bundle()
        bundle.putBoolean("equalizer_enabled", enabled)
        // The equalizer is cached and returned before the session answers. Its enabled flag
        // follows the stored setting only once the command's callback runs.
        mediaSessionConnection.sendCommand("equalizer_enabled", bundle) { _, _ ->
            created.enabled = enabled
        }
        equalizer = created
        return created
    }

    /**
     * Builds metadata for a track to be added to the playing list, titled from the current
     * playbackInfo (null when there is none).
     */
    fun createMediaMetadata(music: ItemMusic): MediaMetadataCompat {
        val builder = MediaMetadataCompat.Builder()
        val addPlayingListPlaybackInfo = PlaybackInfo.getAddPlayingListPlaybackInfo(playbackInfo?.title)
        // A failed settings read falls back to QUALITY_NORMAL instead of failing the metadata
        // build.
        val audioBitrate = when (val result = settingUseCase.getDisplaySettings()) {
            is Result.Success -> result.value
            is Result.Failure -> AudioBitrate.QUALITY_NORMAL
        }
        MetadataMapper.fillMetadataWithoutUniqueId(builder, music, addPlayingListPlaybackInfo, audioBitrate.bitrate, downloaderUseCase.downloadTracker)
        return builder.build()
    }

    /**
     * Same as listPlay with trackingFlag false.
     */
    fun simpleListPlay(
        list: List<ItemMusic>,
        playerTitle: String,
        isShuffle: Boolean,
        screenKey: String?,
        playScreenType: PlayerPlaylist.PlayScreenType,
        vararg targetTags: String,
    ) {
        listPlay(list, playerTitle, isShuffle, screenKey, false, playScreenType, *targetTags)
    }

    fun listPlay(
        list: List<ItemMusic>,
        playerTitle: String,
        isShuffle: Boolean,
        screenKey: String?,
        trackingFlag: Boolean,
        playScreenType: PlayerPlaylist.PlayScreenType,
        vararg targetTags: String,
    ) {
        // An empty list returns before any request or analytics log.
        if (list.isEmpty()) {
            return
        }
        val fieldId = if (hasRangeTag(targetTags)) rangeFieldIdOf(*targetTags) else fieldIdOf(*targetTags)
        val playerPlaylist = PlayerPlaylist.toPlayerPlaylist(
            list,
            playerTitle,
            fieldId,
            playScreenType.id,
            shuffleEnable = isShuffle,
        )
        // The Bundle carries the serialized playlist and the explicit shuffle flag. The request id
        // is the new playlist's id.
        val bundle = Bundle()
        bundle.putString("playlist", playerPlaylist.storeToDeliverer())
        bundle.putBoolean("is_shuffle", isShuffle)
        requestPlayFromSearch(bundle, playerPlaylist.id.toString())
        viewModelScope.launch {
            playUseCase.sendPlayMode(isShuffle, fieldId)
        }
        firebaseAnalyticsHelper.logStartMusic(
            if (isShuffle) "\u30b7\u30e3\u30c3\u30d5\u30eb" else "\u4e00\u62ec",
            screenKey,
            fieldId,
            playerTitle,
            connectivityHelper.hasValidNetwork(),
            trackingFlag,
        )
    }

    /**
     * Same as listPlayFromSelectedTrack with trackingFlag false.
     */
    fun simpleListPlayFromSelectedTrack(
        list: List<ItemMusic>,
        playerTitle: String,
        music: ItemMusic,
        screenKey: String?,
        playScreenType: PlayerPlaylist.PlayScreenType,
        vararg targetTags: String,
    ) {
        listPlayFromSelectedTrack(list, playerTitle, music, screenKey, false, playScreenType, *targetTags)
    }

    fun listPlayFromSelectedTrack(
        musics: List<ItemMusic>,
        playerTitle: String,
        music: ItemMusic,
        screenKey: String?,
        trackingFlag: Boolean,
        playScreenType: PlayerPlaylist.PlayScreenType,
        vararg targetTags: String,
    ) {
        if (musics.isEmpty()) {
            return
        }
        // Shuffle follows the session's last reported mode, not a caller choice. It stays null
        // when the session has reported none.
        val shuffleMode = mediaSessionConnection.shuffleMode.value
        val isShuffle: Boolean? = if (shuffleMode != null) shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL else null
        val fieldId = if (hasRangeTag(targetTags)) rangeFieldIdOf(*targetTags) else fieldIdOf(*targetTags)
        // Tracks are matched by media URI. When the chosen track is not in the list, index is -1
        // and the playlist starts at position 0.
        val index = musics.indexOfFirst { it.mediaUri() == music.mediaUri() }
        val playerPlaylist = PlayerPlaylist.toPlayerPlaylist(
            musics,
            playerTitle,
            fieldId,
            playScreenType.id,
            if (index < 0) 0 else index,
            isShuffle ?: mediaSessionConnection.isShuffleMode(),
        )
        val bundle = Bundle()
        bundle.putString("playlist", playerPlaylist.storeToDeliverer())
        // When isShuffle is null the key is left out, so playFromSearch writes false. If the
        // session is in shuffle mode, that turns the shuffle request to SHUFFLE_MODE_NONE.
        if (isShuffle != null) {
            bundle.putBoolean("is_shuffle", isShuffle)
        }
        requestPlayFromSearch(bundle, playerPlaylist.id.toString())
        viewModelScope.launch {
            playUseCase.playRepository.updatePlayMode("select", fieldId)
        }
        firebaseAnalyticsHelper.logStartMusic(
            "\u66f2\u6307\u5b9a",
            screenKey,
            fieldId,
            playerTitle,
            connectivityHelper.hasValidNetwork(),
            trackingFlag,
        )
    }

    /**
     * Does nothing while the mode is 0. Otherwise the UI and the saved music state are reset
     * first, even when there is no playback state to stop.
     */
    fun stopPlayer() {
        val mode = playerDisplayMode.value
        if (mode == null || mode != 0) {
            playerStopped()
            val state = mediaSessionConnection.playbackState.value ?: return
            // An already STOPPED session gets no command. A playing one (PLAYING, or BUFFERING
            // with the extra "EXO_PLAYER_PLAYING" true) always gets the stop action.
            if (state.state != PlaybackStateCompat.STATE_STOPPED) {
                val isPlaying = state.state == PlaybackStateCompat.STATE_PLAYING ||
                    (state.state == PlaybackStateCompat.STATE_BUFFERING &&
                        state.extras?.getBoolean("EXO_PLAYER_PLAYING") == true)
                if (!isPlaying) {
                    val actions = state.actions
                    // A session that is not playing gets the stop action only if it could be
                    // started. For example, PAUSED with ACTION_PLAY_PAUSE passes, while STATE_NONE
                    // with no actions is logged and left alone.
                    val isPlayEnabled = (actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                        ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                            state.state == PlaybackStateCompat.STATE_PAUSED)
                    if (!isPlayEnabled) {
                        Logger.appLogger.info("Player already stopped.")
                        return
                    }
                }
                val bundle = Bundle()
                bundle.putInt("stateStopReason", 200)
                mediaSessionConnection.transportControls.sendCustomAction("customActionStop", bundle)
            }
        }
    }

    fun myPlaylistPlay(
        myPlaylistDetail: MyPlaylistDetail.Default,
        isShuffle: Boolean,
        screenKey: String,
        vararg targetTags: String,
    ) {
        // This path always uses fieldIdOf, without the tag check the other entry points make.
        val fieldId = fieldIdOf(*targetTags)
        // Index -1 is passed as the start, and the play report runs only when the playlist had
        // tracks.
        if (playMyPlaylistDetail(myPlaylistDetail, isShuffle, fieldId, -1)) {
            viewModelScope.launch {
                playUseCase.playRepository.addPlaylistItem(
                    myPlaylistDetail.myPlaylistId,
                    PlayUseCase.toShuffleKey(isShuffle),
                )
            }
        }
        firebaseAnalyticsHelper.logStartMusic(
            if (isShuffle) "\u30b7\u30e3\u30c3\u30d5\u30eb" else "\u4e00\u62ec",
            screenKey,
            fieldId,
            myPlaylistDetail.playlistName,
            connectivityHelper.hasValidNetwork(),
        )
    }

    /**
     * Shuffle follows the session's current mode, and that same mode goes into the play report.
     * The screen key logged is a fixed string instead of a parameter.
     */
    fun myPlaylistPlayFromIndex(myPlaylistDetail: MyPlaylistDetail.Default, index: Int, vararg targetTags: String) {
        val fieldId = fieldIdOf(*targetTags)
        if (playMyPlaylistDetail(myPlaylistDetail, null, fieldId, index)) {
            viewModelScope.launch {
                playUseCase.playRepository.addPlaylistItem(
                    myPlaylistDetail.myPlaylistId,
                    PlayUseCase.toShuffleKey(mediaSessionConnection.isShuffleMode()),
                )
            }
        }
        firebaseAnalyticsHelper.logStartMusic(
            "\u66f2\u6307\u5b9a",
            "\u30e9\u30a4\u30d6\u30e9\u30ea_My\u30d7\u30ec\u30a4\u30ea\u30b9\u30c8\u8a73\u7d30",
            fieldId,
            myPlaylistDetail.playlistName,
            connectivityHelper.hasValidNetwork(),
        )
    }

    /**
     * Returns false for a playlist with no tracks so callers can skip their play reports.
     * Otherwise it queues the request under the playlist's id and returns true.
     */
    fun playMyPlaylistDetail(
        myPlaylistDetail: MyPlaylistDetail.Default,
        isShuffle: Boolean?,
        targetTag: String,
        index: Int,
    ): Boolean {
        if (myPlaylistDetail.musics.isEmpty()) {
            return false
        }
        val bundle = Bundle()
        val shuffle = isShuffle ?: mediaSessionConnection.isShuffleMode()
        bundle.putString(
            "playlist",
            PlayerPlaylist.toPlayerPlaylist(myPlaylistDetail, targetTag, index, shuffle).storeToDeliverer(),
        )
        bundle.putBoolean("is_shuffle", shuffle)
        requestPlayFromSearch(bundle, myPlaylistDetail.myPlaylistId.toString())
        return true
    }

    /**
     * Videos do not go through the media session here. The list and start index (0 when the chosen
     * video isn't found) are emitted for the video player, and the push-token call is launched
     * separately.
     */
    fun playVideo(list: List<ItemVideo>, video: ItemVideo, vararg targetTags: String) {
        val fieldId = if (hasRangeTag(targetTags)) rangeFieldIdOf(*targetTags) else fieldIdOf(*targetTags)
        val index = list.indexOfFirst { it.mediaUri() == video.mediaUri() }
        val startIndex = if (index < 0) 0 else index
        _playVideoEvent.value = Event(Triple(list, startIndex, fieldId))
        viewModelScope.launch {
            playUseCase.playRepository.sendPushToken(fieldId)
        }
    }

    /**
     * Sole writer of the display mode. It uses setValue, so it must be called on the main thread.
     */
    fun setPlayerDisplayMode(mode: Int) {
        _playerDisplayMode.value = mode
    }

    /**
     * Hides the player and clears the position at once. The launched block then stores "" as the
     * music playlist and -1 as its position through the favorite repository.
     */
    fun playerStopped() {
        setPlayerDisplayMode(0)
        _currentPosition.value = -1L
        viewModelScope.launch {
            playUseCase.playRepository.logoutDevice()
            playUseCase.favoriteRepository.setMusicPlaylist("")
            playUseCase.favoriteRepository.setMusicPlaylistPosition(-1L)
        }
    }

    fun playlistPlay(
        playlistDetail: PlaylistDetail,
        isShuffle: Boolean,
        screenKey: String,
        vararg targetTags: String,
    ) {
        val fieldId = if (hasRangeTag(targetTags)) rangeFieldIdOf(*targetTags) else fieldIdOf(*targetTags)
        // A null music gives start index -1. The report differs by type: a user playlist sends its
        // profile id, and any other playlist goes to removePlaylistItem.
        if (playPlaylistDetail(playlistDetail, isShuffle, fieldId, null)) {
            viewModelScope.launch {
                if (playlistDetail is PlaylistDetail.User) {
                    playUseCase.playRepository.updatePlaylistOrder(
                        playlistDetail.id,
                        playlistDetail.profile.id,
                        PlayUseCase.toShuffleKey(isShuffle),
                    )
                } else {
                    playUseCase.playRepository.removePlaylistItem(playlistDetail.id, PlayUseCase.toShuffleKey(isShuffle))
                }
            }
        }
        firebaseAnalyticsHelper.logStartMusic(
            if (isShuffle) "\u30b7\u30e3\u30c3\u30d5\u30eb" else "\u4e00\u62ec",
            screenKey,
            fieldId,
            playlistDetail.title,
            connectivityHelper.hasValidNetwork(),
        )
    }

    /** A slot playlist of the home screen: its tracks are fetched and played, tagged with the tags' field id. */
    fun playSlotPlaylist(playlist: ItemPlaylist, screenName: String, vararg targetTags: String) {
        val tags = arrayOf(*targetTags)
        val fieldId = if (hasRangeTag(tags)) rangeFieldIdOf(*tags) else fieldIdOf(*tags)
        // The fetch and the play run in slotPlaylistPlay inside viewModelScope, so they stop if
        // the view model is cleared.
        viewModelScope.launch {
            slotPlaylistPlay(playlist, screenName, fieldId)
        }
    }

    fun itemPlaylistPlay(
        itemPlaylist: ItemPlaylist,
        screenKey: String,
        isShuffle: Boolean,
        vararg targetTags: String,
    ) {
        // Both branches compute the field id the same way; only the coroutine that fetches and
        // plays the playlist differs.
        if (itemPlaylist is ItemPlaylist.User) {
            val tags = arrayOf(*targetTags)
            val fieldId = if (hasRangeTag(tags)) rangeFieldIdOf(*tags) else fieldIdOf(*tags)
            viewModelScope.launch {
                // A user playlist needs the user detail fetch and the user play report, which
                // carries the profile id; a failed fetch shows the API error.
                UserPlaylistPlayCoroutine(this@MainActivityForPlayerViewModel, itemPlaylist, fieldId, screenKey, isShuffle).run()
            }
        } else {
            val tags = arrayOf(*targetTags)
            val fieldId = if (hasRangeTag(tags)) rangeFieldIdOf(*tags) else fieldIdOf(*tags)
            viewModelScope.launch {
                DefaultPlaylistPlayTask(this@MainActivityForPlayerViewModel, itemPlaylist, fieldId, screenKey, isShuffle).run()
            }
        }
    }

    /**
     * The start index is -1 when no track was chosen, 0 when the chosen track is not found, and
     * otherwise its position. For example, the third track gives 2.
     */
    fun playPlaylistDetail(
        playlistDetail: PlaylistDetail,
        isShuffle: Boolean?,
        targetTag: String,
        music: ItemMusic?,
    ): Boolean {
        if (playlistDetail.musics.isEmpty()) {
            return false
        }
        var startIndex = -1
        if (music != null) {
            val index = playlistDetail.musics.indexOfFirst { it.mediaUri() == music.mediaUri() }
            startIndex = if (index >= 0) index else 0
        }
        val bundle = Bundle()
        val shuffle = isShuffle ?: mediaSessionConnection.isShuffleMode()
        bundle.putString(
            "playlist",
            PlayerPlaylist.toPlayerPlaylist(playlistDetail, targetTag, startIndex, shuffle).storeToDeliverer(),
        )
        bundle.putBoolean("is_shuffle", shuffle)
        requestPlayFromSearch(bundle, playlistDetail.id.toString())
        return true
    }

    /**
     * Calling this again is harmless: observeForever with an observer that is already registered
     * forever returns without adding it a second time.
     */
    fun observeConnection() {
        mediaSessionConnection.connected.observeForever(subscribeObserver)
    }

    /**
     * Only sets the reservation; reading and acting on it happens where isFullPlayerUpReserve is
     * consumed.
     */
    fun reserveFullPlayerUp() {
        isFullPlayerUpReserve = true
    }

    /**
     * Emits the request to observers of playFromSearchEvent only; nothing reaches the session
     * until playFromSearch runs with this pair.
     */
    fun requestPlayFromSearch(bundle: Bundle, id: String) {
        _playFromSearchEvent.value = Event(Pair(id, bundle))
    }

    fun playFromSearch(bundle: Bundle, id: String) {
        // Getting the equalizer first makes sure one exists on the current audio session before
        // the new playback starts.
        val effect: AudioEffect? = obtainEqualizer()
        effect?.enabled
        val playlist = bundle.getString("playlist")
        if (playlist != null) {
            // Without a "playlist" string the previous playbackInfo is kept.
            playbackInfo = PlayerPlaylist.referenceFromDelivererToPlaybackInfo(playlist)
        }
        // A missing shuffle flag means no shuffle, so the session request is then set to
        // SHUFFLE_MODE_NONE when it differs.
        if (!bundle.containsKey("is_shuffle")) {
            bundle.putBoolean("is_shuffle", false)
        }
        val isShuffle = bundle.getBoolean("is_shuffle")
        // The shuffle request is written only when it differs from the session's current mode,
        // which avoids a redundant request.
        if (mediaSessionConnection.isShuffleMode() != isShuffle) {
            mediaSessionConnection.shuffleModeRequest.value = if (isShuffle) PlaybackStateCompat.SHUFFLE_MODE_ALL else PlaybackStateCompat.SHUFFLE_MODE_NONE
        }
        // The stored repeat mode goes with every request, so the new queue starts with the user's
        // repeat choice.
        bundle.putInt("repeat_mode", playerControlUseCase.musicRepeatMode)
        mediaSessionConnection.transportControls.playFromSearch(id, bundle)
    }

    fun cloudTrackPlay(
        cloud: ItemMusic.Cloud,
        screenKey: String,
        playScreenType: PlayerPlaylist.PlayScreenType,
        vararg targetTags: String,
    ) {
        // This path always uses rangeFieldIdOf, without the tag check.
        val fieldId = rangeFieldIdOf(*targetTags)
        val metadata = mediaSessionConnection.metadata.value
        val transportControls = mediaSessionConnection.transportControls
        val state = mediaSessionConnection.playbackState.value
        // Only BUFFERING, PLAYING and PAUSED count as a loaded track; no state, or any other
        // state, starts a new single-track request.
        val isPrepared = if (state != null) {
            state.state == PlaybackStateCompat.STATE_BUFFERING ||
                state.state == PlaybackStateCompat.STATE_PLAYING ||
                state.state == PlaybackStateCompat.STATE_PAUSED
        } else {
            false
        }
        val trackId = cloud.trackId
        if (isPrepared) {
            // A missing MEDIA_ID gives "" and missing metadata gives null, so neither matches the
            // track id string below.
            val mediaId = if (metadata != null) {
                metadata.getString("android.media.metadata.MEDIA_ID") ?: ""
            } else {
                null
            }
            // Tapping the track that is already loaded toggles play/pause
            if (trackId.toString() == mediaId) {
                val current = mediaSessionConnection.playbackState.value
                if (current != null) {
                    val isPlaying = current.state == PlaybackStateCompat.STATE_PLAYING ||
                        (current.state == PlaybackStateCompat.STATE_BUFFERING &&
                            current.extras?.getBoolean("EXO_PLAYER_PLAYING") == true)
                    if (isPlaying) {
                        transportControls.pause()
                    } else {
                        val actions = current.actions
                        val isPlayEnabled = (actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                            ((actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                current.state == PlaybackStateCompat.STATE_PAUSED)
                        if (isPlayEnabled) {
                            transportControls.play()
                        } else {
                            Logger.appLogger.warn(
                                "Playable item clicked but neither play nor pause are enabled! (mediaId=" +
                                    trackId + ")",
                            )
                        }
                    }
                }
                // The toggle is logged like a new start, with an empty title.
                firebaseAnalyticsHelper.logStartMusic(
                    "\u4e00\u62ec",
                    screenKey,
                    fieldId,
                    "",
                    connectivityHelper.hasValidNetwork(),
                )
                return
            }
        }
        val bundle = Bundle()
        // The shuffle flag is handled as in listPlayFromSelectedTrack: the key is omitted when the
        // session has reported no mode, and playFromSearch then writes false.
        val shuffleMode = mediaSessionConnection.shuffleMode.value
        val isShuffle: Boolean? = if (shuffleMode != null) shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL else null
        bundle.putString(
            "playlist",
            PlayerPlaylist.toPlayerPlaylist(
                listOf(cloud),
                "",
                fieldId,
                playScreenType.id,
                shuffleEnable = isShuffle ?: mediaSessionConnection.isShuffleMode(),
            ).storeToDeliverer(),
        )
        if (isShuffle != null) {
            bundle.putBoolean("is_shuffle", isShuffle)
        }
        requestPlayFromSearch(bundle, trackId.toString())
        viewModelScope.launch {
            playUseCase.sendPlayMode(false, fieldId)
        }
        firebaseAnalyticsHelper.logStartMusic(
            "\u4e00\u62ec",
            screenKey,
            fieldId,
            "",
            connectivityHelper.hasValidNetwork(),
        )
    }

    /**
     * Queues one track using the field id and playlist data of the given PlaybackInfo. The request
     * id is the Cloud trackId or the Local msMediaId.
     */
    fun trackSinglePlayForAddPlayingList(music: ItemMusic, screenKey: String, info: PlaybackInfo) {
        val fieldId = info.fieldId
        val trackId = when (music) {
            is ItemMusic.Cloud -> music.trackId
            is ItemMusic.Local -> music.msMediaId
        }
        val bundle = Bundle()
        val shuffleMode = mediaSessionConnection.shuffleMode.value
        val isShuffle: Boolean? = if (shuffleMode != null) shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL else null
        bundle.putString(
            "playlist",
            PlayerPlaylist.toPlayerPlaylist(
                listOf(music),
                "",
                info,
                isShuffle ?: mediaSessionConnection.isShuffleMode(),
            ).storeToDeliverer(),
        )
        if (isShuffle != null) {
            bundle.putBoolean("is_shuffle", isShuffle)
        }
        requestPlayFromSearch(bundle, trackId.toString())
        viewModelScope.launch {
            playUseCase.sendPlayMode(false, fieldId)
        }
        firebaseAnalyticsHelper.logStartMusic(
            "\u66f2\u6307\u5b9a",
            screenKey,
            fieldId,
            "",
            connectivityHelper.hasValidNetwork(),
        )
    }

    /**
     * Leaves the display mode as it is; it resets the position, saves "" or -1 for the video field
     * id, playlist position and playlist, then emits the dismiss event.
     */
    fun dismissVideoPlayer() {
        _currentPosition.value = -1L
        playUseCase.favoriteRepository.setVideoFieldId("")
        playUseCase.favoriteRepository.setVideoPlaylistPosition(-1L)
        playUseCase.favoriteRepository.setVideoPlaylist("")
        _videoPlayerDismissEvent.value = Event(Unit)
    }

    /**
     * Removes every observer registered with observeForever in init and observeConnection.
     * Removing one that was never added, such as subscribeObserver when observeConnection was not
     * called, does nothing.
     */
    override fun onCleared() {
        videoComponentController.state.removeObserver(videoStateObserver)
        mediaComponentController.state.removeObserver(mediaStateObserver)
        mediaSessionConnection.shuffleMode.removeObserver(shuffleModeObserver)
        mediaSessionConnection.repeatMode.removeObserver(repeatModeObserver)
        mediaSessionConnection.audioSessionId.removeObserver(audioSessionIdObserver)
        mediaSessionConnection.connected.removeObserver(subscribeObserver)
        mediaSessionConnection.connected.removeObserver(connectionObserver)
        mediaSessionConnection.isBuffering.removeObserver(bufferingObserver)
        mediaSessionConnection.currentPosition.removeObserver(positionObserver)
        mediaSessionConnection.connectedLive.removeObserver(resumeObserver)
        playerControlUseCase.playerState.state.removeObserver(abortObserver)
        super.onCleared()
    }

    /**
     * The tracks are flattened disc by disc in the map's iteration order. The start index is -1
     * with no chosen track, 0 when the chosen track is not found, and otherwise its flattened
     * position.
     */
    fun playAlbumDetail(
        albumDetail: AlbumDetail,
        isShuffle: Boolean?,
        targetTag: String,
        music: ItemMusic? = null,
        autoDownload: Boolean = false,
    ): Boolean {
        // An album whose disc map is empty returns false before any request, so callers skip their
        // play reports.
        if (albumDetail.musicListGroupByDiscNoMap.isEmpty()) {
            return false
        }
        val itemAlbum = albumDetail.itemAlbum
        val bundle = Bundle()
        val shuffle = isShuffle ?: mediaSessionConnection.isShuffleMode()
        val list = albumDetail.musicListGroupByDiscNoMap.values.flatten()
        val startIndex = if (music != null) {
            val index = list.indexOfFirst { it.mediaUri() == music.mediaUri() }
            if (index >= 0) index else 0
        } else {
            -1
        }
        bundle.putString(
            "playlist",
            PlayerPlaylist.toPlayerPlaylist(list, itemAlbum, targetTag, startIndex, autoDownload, shuffle)
                .storeToDeliverer(),
        )
        bundle.putBoolean("is_shuffle", shuffle)
        // The request id is the album playlist's id, as the other play requests send theirs.
        requestPlayFromSearch(bundle, PlayerPlaylist.toPlayerPlaylist(list, itemAlbum, targetTag, startIndex, autoDownload, shuffle).id.toString())
        return true
    }

    /**
     * An inner class so its delayed emissions run in the view model's viewModelScope and stop when
     * the view model is cleared.
     */
    inner class OrientationLiveData(
        private val sensorManager: SensorManager,
    ) : LiveData<Orientation>(), SensorEventListener {
        /**
         * 0 for portrait and 2 for landscape. It changes only through the thresholds in
         * onSensorChanged.
         */
        private var currentOrientation = 0
        /**
         * Passed to registerListener as the maximum report latency in microseconds.
         */
        private val maxReportLatency = 2
        /**
         * Hold the latest accelerometer and magnetometer readings. Each event replaces one of
         * them, and both feed every rotation computation.
         */
        private val gravity = FloatArray(3)
        private val geomagnetic = FloatArray(3)
        private val rotationMatrix = FloatArray(9)
        private val orientationAngles = FloatArray(3)
        private var accelerometer: Sensor? = null
        private var magneticField: Sensor? = null

        /**
         * A sensor type the device lacks leaves its field null, so it is never registered and its
         * readings never change.
         */
        init {
            val sensors = sensorManager.getSensorList(Sensor.TYPE_ALL)
            if (sensors.firstOrNull { it.type == Sensor.TYPE_ACCELEROMETER } != null) {
                accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            }
            if (sensors.firstOrNull { it.type == Sensor.TYPE_MAGNETIC_FIELD } != null) {
                magneticField = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
            }
        }

        // Radians to whole degrees in 0..359
        private fun toDegreeInt(radian: Float): Int =
            floor(
                if (radian >= 0f) {
                    Math.toDegrees(radian.toDouble())
                } else {
                    360 + Math.toDegrees(radian.toDouble())
                },
            ).toInt()

        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }

        /**
         * Registers only the sensors found in init, and only while the LiveData has active
         * observers.
         */
        override fun onActive() {
            super.onActive()
            accelerometer?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL, maxReportLatency)
            }
            magneticField?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_NORMAL, maxReportLatency)
            }
        }

        override fun onInactive() {
            super.onInactive()
            // One call without a sensor argument unregisters this listener from both sensors.
            sensorManager.unregisterListener(this)
        }

        override fun onSensorChanged(event: SensorEvent) {
            if (event.sensor == accelerometer) {
                System.arraycopy(event.values, 0, gravity, 0, gravity.size)
            } else if (event.sensor == magneticField) {
                System.arraycopy(event.values, 0, geomagnetic, 0, geomagnetic.size)
            }
            // Recomputed on every event from whichever readings are newest, so a single sensor's
            // update is enough to trigger a check.
            SensorManager.getRotationMatrix(rotationMatrix, null, gravity, geomagnetic)
            SensorManager.getOrientation(rotationMatrix, orientationAngles)
            val pitch = toDegreeInt(orientationAngles[1])
            val roll = toDegreeInt(orientationAngles[2])
            val previous = currentOrientation
            // 0: portrait, 2: landscape
            val next = if (previous == 0) {
                if (roll in 30..330 && pitch !in 10..350) 2 else previous
            } else {
                if (pitch in 30..330 && roll !in 10..350) 0 else previous
            }
            if (previous != next) {
                currentOrientation = next
                // The value is emitted 500 ms later. By then it uses the orientation and azimuth
                // current at that moment, and each flip within that time launches its own delayed
                // emission.
                viewModelScope.launch {
                    delay(500L)
                    value = Orientation(toDegreeInt(orientationAngles[0]), pitch, roll, currentOrientation)
                }
            }
        }
    }

    companion object {
        /**
         * Empty tags are dropped; each other tag is mapped to its field name and the names are
         * joined with underscores (FieldIdBuilder).
         */
        fun fieldIdOf(vararg targetTags: String): String = FieldIdBuilder.buildFieldId(*targetTags)

        /**
         * Built by the same FieldIdBuilder call as fieldIdOf.
         */
        fun rangeFieldIdOf(vararg targetTags: String): String = FieldIdBuilder.buildFieldId(*targetTags)

        /**
         * True if any tag is one FieldIdBuilder knows; both branches build with FieldIdBuilder.
         */
        fun hasRangeTag(targetTags: Array<out String>): Boolean =
            targetTags.any { it in FieldIdBuilder.tagNames }
    }
}
