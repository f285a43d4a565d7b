/*
 * Backs the music player screen by mirroring the media session's playback state, metadata, queue
 * and shuffle/repeat modes into LiveData for the full player, bottom control and queue list. It
 * also turns their clicks, seek-bar drags and sheet or scroll callbacks back into
 * transport-control commands and analytics logs. The session's LiveData are observed forever from
 * init and released in onCleared, and the queue arrives through browserCallback once it is
 * subscribed. A Handler-driven ProgressUpdater polls the playback state and feeds updateProgress;
 * the seek bar stops that polling during a drag and restarts it afterwards. Download removals and
 * completions for the current cloud track rewrite musicLiveData so its download fields stay
 * current.
 */
package jp.alvono.recmusic.ui.viewmodel

import app.analytics2.AnalyticsLogger
import app.analytics2.BundleKey
import app.analytics2.ScreenNames
import app.analytics2.UiEvent
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.download.MediaDownloadTracker
import app.event.Event
import app.ui3.SwipeGestureLiveData
import java.util.concurrent.atomic.AtomicBoolean
import jp.alvono.recmusic.R
import jp.alvono.recmusic.data.api.ApiErrorHandler
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerMusic
import kotlin.math.floor
import kotlinx.coroutines.launch
import app.common.EventFactory
import logging.Logger
import media.util.MetadataMapper
import app.media2.MediaSessionConnection
import app.repository.MediatorDetailObserver
import app.repository.MediatorHomeObserver
import app.repository.MyPlaylistDataSource
import app.webclient.NetworkChecker
import app.viewmodel2.PlayerEventObserver
import app.viewmodel2.MultiCaseObserver
import app.viewmodel2.PlayerMetadataObserver
import app.viewmodel2.playerUpdateFavoriteMusic
import app.viewmodel2.requestAppReviewCoroutine
import app.viewmodel2.PlayerSourceObserver
import app.viewmodel2.PlayerStateObserver
import app.ui2.DispatchingObserver
import app.ui2.TabChangeObserver
import app.usecase.CurrentProfileUseCase
import app.usecase.DownloadUseCase
import app.usecase.FavoriteUseCase
import app.usecase.InAppReviewUseCase
import app.usecase.LoginUseCase
import app.usecase.ShopUseCase

/**
 * Registered with downloaderUseCase in init as both a removal and a completion listener and
 * unregistered in onCleared, so the tracker holds this view model until it is cleared.
 */
class PlayerViewModel(
    val fullPlayerGesture: SwipeGestureLiveData,
    val mediaSessionConnection: MediaSessionConnection,
    val favoriteUseCase: FavoriteUseCase,
    val inAppReviewUseCase: InAppReviewUseCase,
    val downloaderUseCase: DownloadUseCase,
    val loginUseCase: LoginUseCase,
    val shopUseCase: ShopUseCase,
    val userProfileUseCase: CurrentProfileUseCase,
    val apiErrorHandler: ApiErrorHandler,
    val firebaseAnalyticsHelper: AnalyticsLogger,
    val savedStateHandle: SavedStateHandle,
    val connectivityHelper: NetworkChecker,
    val myPlaylistRepository: MyPlaylistDataSource
) : ViewModel(), MediaDownloadTracker.RemovalListener,
    MediaDownloadTracker.CompletionListener {

    companion object {
        const val FORMAT_TIME = "%d:%02d"
        const val FORMAT_TIME_WITH_HOUR = "%d:%02d:%02d"

        /**
         * Turns milliseconds into m:ss, or h:mm:ss from one hour up, dropping fractions of a
         * second: 65,432 gives "1:05", and 3,725,000 gives 3725 s, hour 1, min 62−60=2, sec 5, so
         * "1:02:05". Any negative time gives "--:--"; the arithmetic above still runs first, but
         * its result is then unused.
         */
        fun formatTime(time: Int): String {
            val duration = floor(time.toDouble() / 1_000).toInt()
            var min = duration / 60
            val hour = min / 60
            val sec = duration - min * 60

            return when {
                time < 0 -> "--:--"
                hour > 0 -> {
                    // min holds total minutes until here; hours are subtracted only for the long
                    // format, and sec was taken from total minutes, so it is right either way.
                    min -= hour * 60
                    FORMAT_TIME_WITH_HOUR.format(hour, min, sec)
                }

                else -> FORMAT_TIME.format(min, sec)
            }
        }
    }

    var favoriteSource: LiveData<Boolean>? = null

    /**
     * A no-argument Handler binds to the Looper of the thread that creates the view model;
     * progressUpdater and the seek bar's delayed restart both run on it.
     */
    val handler = Handler()
    /**
     * Gets this during construction, but it first runs only when init posts it, after every
     * property it reads has been initialized.
     */
    val progressUpdater = ProgressUpdater(this)

    /*
        Data
     */
    val favoriteInProgressState = MutableLiveData<Boolean>()
    /**
     * Same object as favoriteInProgressState, not a read-only view; the paired names below follow
     * this pattern, so writing through either name reaches the same observers.
     */
    val favoriteInProgress = favoriteInProgressState
    val queueState = MutableLiveData<List<Pair<String, ItemMusic>>>()
    val queueLiveData = queueState

    /** Rows of the playing list selected in edit mode, and whether any is. */
    @JvmField
    val selectedItems = linkedSetOf<Pair<String, ItemMusic>>()
    /**
     * Starts false so the edit buttons stay hidden; selectedItems is not observable, so code that
     * changes the set has to update this too for the view to follow.
     */
    val hasSelectedItems = MutableLiveData<Boolean>().apply { value = false }

    /**
     * The playing list's edit buttons are shown in place of the bottom control
     * (FragmentPlayerBinding2) while rows are selected; clearSelection hides them again.
     */
    @JvmField
    val playingListShown = hasSelectedItems

    val screenTitleState = MutableLiveData<String>()
    val screenTitleLiveData = screenTitleState

    val playlistIdState = MutableLiveData<Long>()
    val playlistIdLiveData = playlistIdState

    /** The ids of the user's own playlists cached by the last library fetch (empty before one). */
    val playlistCache: List<Long>
        get() = myPlaylistRepository.getCachedResult()?.value.orEmpty().map { it.myPlaylistId }

    val contentsTypeState = MutableLiveData<String>()
    val contentsTypeLiveData = contentsTypeState
    val profileIdState = MutableLiveData<Long>()
    val profileIdLiveData = profileIdState
    val fieldIdState = MutableLiveData<String>()
    val fieldIdLiveData = fieldIdState

    val loginDialogLiveData = EventFactory.create<Unit>()
    val loginDialogEvent = loginDialogLiveData
    val shareLiveData = EventFactory.create<Unit>()
    val shareEvent = shareLiveData
    val addLiveData = EventFactory.create<Unit>()
    val addEvent = addLiveData
    val removeLiveData = EventFactory.create<Unit>()
    val removeEvent = removeLiveData
    val repeatLiveData = EventFactory.create<Unit>()
    val shuffleLiveData = EventFactory.create<Unit>()
    val shuffleEvent = shuffleLiveData
    val lyricsLiveData = EventFactory.create<Unit>()
    val lyricsEvent = lyricsLiveData
    val seekLiveData = EventFactory.create<Unit>()
    val seekEvent = seekLiveData
    val loadLiveData = EventFactory.create<Boolean>()
    val loadEvent = loadLiveData
    val tabLiveData = EventFactory.create<Unit>()
    val tabEvent = tabLiveData
    val menuLiveData = EventFactory.create<Unit>()
    val menuEvent = menuLiveData
    val closeLiveData = EventFactory.create<Unit>()
    val closeEvent = closeLiveData
    val queueOpenLiveData = EventFactory.create<Unit>()
    val queueOpenEvent = queueOpenLiveData

    /** The bottom control's previous / next / play-pause buttons (LayoutBottomPlayerControlBinding). */
    @JvmField
    val previousClickEvent = EventFactory.create<Unit>()
    @JvmField
    val nextClickEvent = EventFactory.create<Unit>()
    @JvmField
    val playPauseClickEvent = EventFactory.create<Unit>()

    /** The artist name's click (FragmentPlayerBinding2: artistNameText, while artistClickEnabled). */
    @JvmField
    val skipEvent = EventFactory.create<Unit>()

    /** The add-to-playlist button (FragmentPlayerBinding2): the current track, to add to a my playlist. */
    @JvmField
    val onTransitionAddMyPlaylist = EventFactory.create<ItemMusic>()

    /** A dialog shown over the player has given its result (FragmentResultHandler posts it). */
    @JvmField
    val dialogResultEvent = EventFactory.create<Boolean>()

    /** Opens the album or playlist being played (ShareFragment: ItemSelectionUpdater). */
    val onTransitionAlbumEvent = EventFactory.create<Unit>()

    /** Opens the current track's context menu (ShareFragment: ReloadHandler2). */
    val reloadDataEvent = EventFactory.create<Unit>()

    /** The queue rows are built again from the queue as it stands (ShareFragment: ReloadAlbumItemsHandler). */
    val reloadAlbumItemsEvent = EventFactory.create<Unit>()

    /** The queue is read again from the session, e.g. after a row was dropped (ShareFragment: UpdateQueueHandler). */
    val updateQueue = EventFactory.create<Unit>()


    /**
     * Starts null; as a MediatorLiveData it only listens to fullPlayerGesture while it has an
     * active observer itself.
     */
    val gestureLiveData = MediatorLiveData<Any?>().apply {
        value = null
        addSource(fullPlayerGesture, MultiCaseObserver(this, 1))
    }

    val progressLiveData = EventFactory.create<Pair<Int, Int>>()
    val progressEvent = progressLiveData

    val _progress = MutableLiveData<Int>()
    val progress = _progress
    val positionLiveData = MutableLiveData<Int>()
    val position = positionLiveData
    val durationLiveData = MutableLiveData<Int>()
    val duration = durationLiveData
    val positionTextLiveData = MutableLiveData<String>()
    val positionText = positionTextLiveData
    val durationTextLiveData = MutableLiveData<String>()
    val durationText = durationTextLiveData

    /**
     * The same states under the names the bottom control (LayoutBottomPlayerControlBinding) reads:
     * the bar's max and buffered (secondary) position and the two time labels.
     */
    @JvmField
    val maxLiveData = durationLiveData
    @JvmField
    val secondaryProgressLiveData = positionLiveData
    @JvmField
    val elapsedTimeLiveData = positionTextLiveData
    @JvmField
    val totalTimeLiveData = durationTextLiveData

    init {
        MutableLiveData<Any>()
    }

    /**
     * True once the player is ready for input (init). FragmentPlayerBinding2 enables the ShowFalse
     * button and hides the touch overlay by it; that click sets it false until the lyrics open.
     */
    val playerInfoLiveData = MutableLiveData<Boolean>()
    val playerInfo = playerInfoLiveData
    val currentMusicLiveData = MutableLiveData<PlayerMusic>()
    val currentMusic = currentMusicLiveData
    val musicLiveData = MediatorLiveData<ItemMusic>()
    val music = musicLiveData
    /** Set once the current track is a local one (SwitchObserver5 1). */
    @JvmField
    val isLocalMusic = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Computed once, when the view model is built, as logged-in or shop user; later login changes
     * reach it only if something sets it.
     */
    val loginLiveData = MutableLiveData<Boolean>().apply {
        value = loginUseCase.isLoggedIn() || shopUseCase.isShopUser()
    }
    val login = loginLiveData
    val shopLiveData = MutableLiveData<Boolean>().apply { value = false }
    val shop = shopLiveData

    /**
     * Starts false.
     * Set when the session hands a new queue; the queue list (ChangeObserver 22) takes it once.
     */
    val attachment = AtomicBoolean(false)

    /**
     * Derived from music only while this mediator is observed; the shuffle and repeat mediators
     * below work the same way.
     */
    val playButtonState = MediatorLiveData<Boolean>().apply {
        addSource(music, PlayerSourceObserver(this@PlayerViewModel, this))
    }
    val shuffleState = MediatorLiveData<Boolean>().apply {
        addSource(music, MediatorDetailObserver(this, 10))
    }
    val repeatState = MediatorLiveData<Boolean>().apply {
        addSource(music, MediatorHomeObserver(this, 8))
    }

    /**
     * Defaults shown before the first playback state arrives; updatePlayButton swaps the play icon
     * for the stop icon while playing.
     */
    val playIconLiveData = MutableLiveData<Int>().apply { value = R.drawable.ic_player_play_vector }
    val playIcon = playIconLiveData
    val repeatIconLiveData = MutableLiveData<Int>().apply { value = R.drawable.ic_player_repeat_vector }
    val repeatIcon = repeatIconLiveData
    val shuffleIconLiveData = MutableLiveData<Int>().apply { value = R.drawable.ic_player_shuffle_vector }
    val shuffleIcon = shuffleIconLiveData
    /** The full player's share button's image (FragmentPlayerBinding2: shareButton). */
    @JvmField
    val shareButtonImage = MutableLiveData<Int>().apply { value = R.drawable.ic_share_vector }
    /**
     * True means the play control is offered (not playing), as updatePlayButton sets it; it is
     * false while playing or while buffering with EXO_PLAYER_PLAYING.
     */
    val playStateLiveData = MutableLiveData<Boolean>().apply { value = false }
    val playState = playStateLiveData

    /**
     * Raw slide offset from onSlide, so views can follow the sheet's drag frame by frame.
     */
    val sheetOffsetLiveData = MutableLiveData<Float>().apply { value = 0f }
    val sheetOffset = sheetOffsetLiveData
    val scrollAtTopLiveData = MutableLiveData<Boolean>().apply { value = false }
    val scrollAtTop = scrollAtTopLiveData

    val sheetExpandedLiveData = EventFactory.create<Boolean>()
    val sheetExpanded = sheetExpandedLiveData
    val sheetCollapsedLiveData = EventFactory.create<Unit>()
    val sheetCollapsed = sheetCollapsedLiveData
    /** The sheet's state left its collapsed rest (bottomSheetCallback.onStateChanged posts it). */
    val onStateChanged = sheetCollapsedLiveData

    /**
     * Turns sheet state changes into one-shot events, reporting each of expanded, settling and
     * collapsed only when it differs from the last one seen; dragging, hidden and half-expanded
     * states are ignored and leave previousState alone.
     */
    val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        var previousState = BottomSheetBehavior.STATE_COLLAPSED

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            sheetOffsetLiveData.value = slideOffset
        }

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> {

                    if (newState == previousState) return
                    sheetExpandedLiveData.value = Event(true)
                    previousState = newState
                }

                BottomSheetBehavior.STATE_SETTLING -> {
                    if (newState == previousState) return
                    // A settle that starts from collapsed emits sheetCollapsedLiveData; a settle
                    // from expanded does not. For example, expanded → settling → collapsed emits
                    // only Event(false) at the end, while collapsed → settling → expanded emits
                    // the collapsed event, then Event(true).
                    if (previousState != BottomSheetBehavior.STATE_EXPANDED) {
                        sheetCollapsedLiveData.value = Event(Unit)
                    }
                    previousState = newState
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (newState == previousState) return

                    sheetExpandedLiveData.value = Event(false)
                    previousState = newState
                }
            }
        }
    }

    /**
     * Drives scrollAtTop for the list: it can only turn true during a drag and is reset to false
     * whenever the scroll state becomes idle or settling.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        var scrollState = 0

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            scrollState = newState
            if (newState != RecyclerView.SCROLL_STATE_DRAGGING) {
                scrollAtTopLiveData.value = false
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // While dragging, report whether the list can still scroll in the drag direction
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING && scrollAtTop.value == false) {
                // Once true, it sticks until the next state change, since the guard only
                // overwrites false; canScrollVertically gives false for a dy of 0.
                scrollAtTopLiveData.value = recyclerView.canScrollVertically(dy)
            }
        }
    }

    /**
     * The session's own LiveData, the same object ProgressUpdater and seekBarListener read.
     */
    val playbackState = mediaSessionConnection.playbackState

    /**
     * Each instance is attached with observeForever in init and must stay the same object so
     * onCleared can remove it.
     */
    val sessionStateObserver = PlayerEventObserver(this, 2)
    val homeObserver = DispatchingObserver(this, 28)
    val tabObserver = TabChangeObserver(4, this)
    val stateObserver = PlayerStateObserver(this, 0)
    val metadataObserver = PlayerMetadataObserver(this, 1)

    val items = ArrayList<Any>()

    /**
     * Rebuilds the queue and the playing context from a browser result; the context fields come
     * from the first child's extras only.
     */
    val browserCallback = object : MediaBrowserCompat.SubscriptionCallback() {
        override fun onChildrenLoaded(parentId: String, children: List<MediaBrowserCompat.MediaItem>) {
            // Each row pairs its playback-unique extra, or an empty string when absent, with the
            // ItemMusic built by MetadataMapper.
            val queue = children.map { mediaItem ->
                val playbackUniq =
                    mediaItem.description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYBACK_UNIQUE")
                        ?: ""

                val item = MetadataMapper.toItemMusic(mediaItem)
                return@map Pair(playbackUniq, item)
            }
            // An empty result leaves the previous queue, title and ids untouched.
            if (queue.isEmpty()) return
            // Set before queueState so an observer triggered by the new queue already sees the
            // flag.
            attachment.set(true)
            queueState.value = queue.toList()

            val firstItem = children.firstOrNull()


            screenTitleState.value = firstItem?.run {
                description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE") ?: ""
            }

            // A missing or blank contents id becomes -1L, as does a blank profile id below, so
            // observers get a number rather than null.
            playlistIdState.value = if (firstItem?.run {
                    description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID") ?: ""
                }.isNullOrBlank()
            ) {
                -1L
            } else {
                firstItem?.run {
                    (description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID") ?: "")
                        .toLong()
                }
            }

            profileIdState.value = if (firstItem?.run {
                    description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID") ?: ""
                }.isNullOrBlank()
            ) {
                -1L
            } else {
                firstItem?.run {
                    (description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_PROFILE_ID") ?: "")
                        .toLong()
                }
            }

            // The contents type and field id, like the title above, fall back to an empty string
            // when the extra is absent.
            contentsTypeState.value = firstItem?.run {
                description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_TYPE") ?: ""
            }
            fieldIdState.value = children.firstOrNull()?.run {
                description.extras?.getString("jp.alvono.recmusic.media.METADATA_KEY_FIELD_ID") ?: ""
            }


            // Refreshes the play icon from the current state once the new queue is in place; this
            // is skipped while no state is known.
            playbackState.value?.let {
                updatePlayButton(it)
            }

        }
    }

    /** The browser callback under the name PlayerMetadataObserver (re)subscribes "player_parent_id" with. */
    @JvmField
    val playerParentId = browserCallback

    /**
     * Pauses progress polling during a drag, shows the dragged time live, and on release seeks and
     * restarts polling.
     */
    val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        var preProgress: Int = 0

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            seekBar?.let {
                val progress = it.progress
                val endpoint = mediaSessionConnection.transportControls
                val state = mediaSessionConnection.playbackState.value
                // A seek is sent only while buffering, playing or paused, and then only if play or
                // pause is also enabled, the same test skipToNext uses.
                val isPrepared = state != null &&
                        (state.state == PlaybackStateCompat.STATE_BUFFERING ||
                                state.state == PlaybackStateCompat.STATE_PLAYING ||
                                state.state == PlaybackStateCompat.STATE_PAUSED)
                if (isPrepared) {
                    mediaSessionConnection.playbackState.value?.let { playbackState ->
                        val pauseEnabled = playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING &&
                                        (playbackState.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false))
                        val playEnabled = (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                                ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                                        playbackState.state == PlaybackStateCompat.STATE_PAUSED)
                        if (pauseEnabled || playEnabled) {
                            // A precise of -1 moves the elapsed bar and label without touching the
                            // buffered position.
                            updateProgress(progress, -1)
                            endpoint.seekTo(progress.toLong())
                        } else Logger.warn("Proceed to seeking but neither play nor pause are enabled!")
                    }
                }
                val music = musicLiveData.value
                if (music != null) {
                    // Logged even when no seek was sent; both positions are whole seconds by
                    // integer division, e.g. 83,999 ms gives "83".
                    firebaseAnalyticsHelper.logPlayback(
                        UiEvent.SEEK_MUSIC,
                        ScreenNames.getScreenId(getScreenKey()),
                        BundleKey.songName,
                        music.title,
                        if (music is ItemMusic.Cloud) music.trackId.toString() else "",
                        music.artistName,
                        (preProgress / 1_000).toString(),
                        (it.progress / 1_000).toString(),
                        if (connectivityHelper.hasValidNetwork()) "オンライン" else "オフライン"
                    )
                }
            }

            // Polling resumes 200 ms later whether or not the seek went through.
            viewModelScope.launch {
                handler.postDelayed(progressUpdater, 200)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Stops ProgressUpdater so its polled position doesn't overwrite the thumb while the
            // user drags.
            handler.removeCallbacks(progressUpdater)
            seekBar?.let { preProgress = it.progress }
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Changes made by setting the bar's progress are ignored; only the user's drag updates
            // the label here.
            if (!fromUser) return
            updateProgress(progress, -1)
        }
    }

    /**
     * This block comes after the observers and listeners it registers, since initializers run top
     * to bottom; placed higher, they would still be unset. Every registration here is undone in
     * onCleared.
     */
    init {
        playerInfoLiveData.value = true
        // The first poll runs on the handler's next turn; after that, ProgressUpdater reposts
        // itself.
        handler.post(progressUpdater)
        downloaderUseCase.addProgressListener(this)
        downloaderUseCase.addDownloadListener(this)
        mediaSessionConnection.playbackState.observeForever(sessionStateObserver)
        mediaSessionConnection.connected.observeForever(metadataObserver)
        mediaSessionConnection.shuffleMode.observeForever(tabObserver)
        mediaSessionConnection.repeatMode.observeForever(stateObserver)
        mediaSessionConnection.metadata.observeForever(homeObserver)
    }

    /*
        Function
     */

    fun addToFavorite() {
        // Only cloud tracks can be made favorite. favoriteInProgressState works as a guard: a
        // second tap during the update returns early, and the flag is reset once
        // playerUpdateFavoriteMusic returns.
        musicLiveData.value?.let { music ->
            if (music !is ItemMusic.Cloud) return
            //すでにお気に入り更新中の場合何もしない
            if (favoriteInProgressState.value == true) return
            favoriteInProgressState.value = true
            viewModelScope.launch {
                playerUpdateFavoriteMusic(music)
                favoriteInProgressState.value = false
            }
        }
    }

    /** Asks for the in-app review, as addEvent (a track made favorite) is observed for. */
    fun requestAppReview(activity: Activity) {
        viewModelScope.launch {
            requestAppReviewCoroutine(activity)
        }
    }

    /**
     * Flips between no shuffle and shuffle-all through the custom SET_SHUFFLE_MODE action: NONE or
     * INVALID goes to ALL, ALL or GROUP goes to NONE. A null mode (nothing reported yet) sends and
     * logs nothing.
     */
    fun toggleShuffle() {
        val endpoint = mediaSessionConnection.transportControls

        val shuffleMode = mediaSessionConnection.shuffleMode.value

        when (shuffleMode) {
            PlaybackStateCompat.SHUFFLE_MODE_NONE, PlaybackStateCompat.SHUFFLE_MODE_INVALID -> {
                val bundle = Bundle()
                bundle.putInt(
                    "android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE",
                    PlaybackStateCompat.SHUFFLE_MODE_ALL
                )
                endpoint.sendCustomAction(
                    "android.support.v4.media.session.action.SET_SHUFFLE_MODE",
                    bundle
                )
                // Logs the mode being requested, not the one the session reports afterwards.
                firebaseAnalyticsHelper.logShuffle(
                    PlaybackStateCompat.SHUFFLE_MODE_ALL,
                    getScreenKey(),
                    screenTitleState.value
                )
            }

            PlaybackStateCompat.SHUFFLE_MODE_ALL, PlaybackStateCompat.SHUFFLE_MODE_GROUP -> {
                val bundle = Bundle()
                bundle.putInt(
                    "android.support.v4.media.session.action.ARGUMENT_SHUFFLE_MODE",
                    PlaybackStateCompat.SHUFFLE_MODE_NONE
                )
                endpoint.sendCustomAction(
                    "android.support.v4.media.session.action.SET_SHUFFLE_MODE",
                    bundle
                )
                firebaseAnalyticsHelper.logShuffle(
                    PlaybackStateCompat.SHUFFLE_MODE_NONE,
                    getScreenKey(),
                    screenTitleState.value
                )
            }
        }
    }

    /**
     * A null or unknown repeat mode hits else and returns before anything is sent.
     */
    fun toggleRepeat() {
        val endpoint = mediaSessionConnection.transportControls
        val repeatMode = mediaSessionConnection.repeatMode.value

        // NONE -> ALL -> ONE -> NONE
        val newRepeatMode = when (repeatMode) {
            PlaybackStateCompat.REPEAT_MODE_ALL, PlaybackStateCompat.REPEAT_MODE_GROUP ->
                PlaybackStateCompat.REPEAT_MODE_ONE

            PlaybackStateCompat.REPEAT_MODE_ONE -> PlaybackStateCompat.REPEAT_MODE_NONE

            PlaybackStateCompat.REPEAT_MODE_NONE, PlaybackStateCompat.REPEAT_MODE_INVALID ->
                PlaybackStateCompat.REPEAT_MODE_ALL

            else -> return
        }

        val bundle = Bundle()
        bundle.putInt(
            "android.support.v4.media.session.action.ARGUMENT_REPEAT_MODE",
            newRepeatMode
        )

        endpoint.sendCustomAction(
            "android.support.v4.media.session.action.SET_REPEAT_MODE",
            bundle
        )

        // The command has already been sent; only the analytics event is skipped when no playlist
        // title is known.
        val playlistTitle = screenTitleLiveData.value ?: return
        firebaseAnalyticsHelper.logEvent3(
            UiEvent.REPEAT,
            BundleKey.screenId,
            ScreenNames.getScreenId(getScreenKey()),
            BundleKey.repeatType,
            when (newRepeatMode) {
                // These literals are PlaybackStateCompat's REPEAT_MODE_ALL (2), REPEAT_MODE_ONE
                // (1) and REPEAT_MODE_NONE (0), the only values newRepeatMode can hold here.
                2 -> "リピート"
                1 -> "一曲リピート"
                0 -> "解除"
                else -> return
            },
            BundleKey.playlistName,
            playlistTitle
        )
    }

    /**
     * Does nothing, not even logging, before the session has reported a state.
     */
    fun togglePlayPause() {
        val endpoint = mediaSessionConnection.transportControls
        val playbackState = mediaSessionConnection.playbackState.value

        if (playbackState == null) return

        val playEnabled = (playbackState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                ((playbackState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        playbackState.state == PlaybackStateCompat.STATE_PAUSED)

        val pauseEnabled = playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING &&
                        (playbackState.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false))

        // Pause is tested first, so a playing state that also advertises ACTION_PLAY still pauses;
        // buffering counts as playing only when its EXO_PLAYER_PLAYING extra is true.
        when {
            pauseEnabled -> {
                firebaseAnalyticsHelper.logPauseMusicItem(
                    getScreenKey(),
                    musicLiveData.value,
                    _progress.value ?: 0,
                    connectivityHelper.hasValidNetwork()
                )
                endpoint.pause()
            }

            playEnabled -> {
                firebaseAnalyticsHelper.logPlayMusicItem(
                    getScreenKey(),
                    musicLiveData.value,
                    _progress.value ?: 0,
                    connectivityHelper.hasValidNetwork()
                )
                endpoint.play()
            }

            else -> Logger.warn("Playable item clicked but neither play nor pause are enabled!)")
        }


    }

    fun skipToNext() {
        val endpoint = mediaSessionConnection.transportControls
        // The skip is logged before readiness is checked, so it is recorded even when no command
        // is sent.
        firebaseAnalyticsHelper.logSkipNextMusicItem(
            getScreenKey(),
            musicLiveData.value,
            _progress.value ?: 0,
            connectivityHelper.hasValidNetwork()
        )

        val playbackState = mediaSessionConnection.playbackState.value

        val isPrepared = playbackState != null &&
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                        playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                        playbackState.state == PlaybackStateCompat.STATE_PAUSED)

        // Only buffering, playing or paused states may skip; any other state returns here.
        if (!isPrepared) return

        val currentState = mediaSessionConnection.playbackState.value ?: return

        val playEnabled = (currentState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                ((currentState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        currentState.state == PlaybackStateCompat.STATE_PAUSED)

        val pauseEnabled = currentState.state == PlaybackStateCompat.STATE_PLAYING ||
                (currentState.state == PlaybackStateCompat.STATE_BUFFERING &&
                        (currentState.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false))

        if (pauseEnabled || playEnabled) {
            endpoint.skipToNext()
        } else Logger.warn("Playable item clicked but neither play nor pause are enabled!")
    }

    fun skipToPrevious() {
        val endpoint = mediaSessionConnection.transportControls
        val screenKey = getScreenKey()
        val music = musicLiveData.value
        // The value logged as index is the current _progress position in milliseconds, or 0 when
        // unknown.
        val index = _progress.value ?: 0
        val networkIsAvailable = connectivityHelper.hasValidNetwork()
        // Unlike skipToNext, nothing is logged when no track is loaded, and local tracks log a
        // null track id.
        if (music != null) {
            firebaseAnalyticsHelper.logSkipPreviousMusic(
                screenKey,
                music.title,
                if (music is ItemMusic.Cloud) music.trackId.toString() else null,
                music.artistName,
                index,
                networkIsAvailable
            )
        }

        val playbackState = mediaSessionConnection.playbackState.value

        val isPrepared = playbackState != null &&
                (playbackState.state == PlaybackStateCompat.STATE_BUFFERING ||
                        playbackState.state == PlaybackStateCompat.STATE_PLAYING ||
                        playbackState.state == PlaybackStateCompat.STATE_PAUSED)

        if (!isPrepared) return

        val currentState = mediaSessionConnection.playbackState.value ?: return

        val playEnabled = (currentState.actions and PlaybackStateCompat.ACTION_PLAY) != 0L ||
                ((currentState.actions and PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L &&
                        currentState.state == PlaybackStateCompat.STATE_PAUSED)

        val pauseEnabled = currentState.state == PlaybackStateCompat.STATE_PLAYING ||
                (currentState.state == PlaybackStateCompat.STATE_BUFFERING &&
                        (currentState.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false))

        if (pauseEnabled || playEnabled) {
            endpoint.skipToPrevious()
        } else Logger.warn("Skip to previous but neither play nor pause are enabled!")
    }

    /**
     * Moves the elapsed bar and label to progress, in milliseconds, and also the buffered position
     * when precise is not -1.
     */
    fun updateProgress(progress: Int, precise: Int) {
        val position = frameProgress()
        // Skips the write when the bar already shows this value, so repeated polls don't notify
        // observers again.
        if (!(position != null && position == progress)) {
            val currentDuration = duration.value ?: 0

            // Values past the known duration are dropped, and a missing duration counts as 0, so
            // only 0 passes then. For example, progress 5,000 with duration 4,000 leaves the bar
            // where it was.
            if (currentDuration >= progress) {
                _progress.value = progress
                positionTextLiveData.value = formatTime(
                    progress
                )
            }
        }
        // precise feeds positionLiveData, which the bottom control reads as
        // secondaryProgressLiveData; ProgressUpdater passes the buffered position here.
        if (precise > -1) {
            positionLiveData.value = precise
        }
    }

    /**
     * Playing, or buffering while EXO_PLAYER_PLAYING is true, shows the stop icon and sets
     * playState false; every other state shows play and sets it true.
     */
    fun updatePlayButton(playbackState: PlaybackStateCompat) {
        val enablePlay = playbackState.state != PlaybackStateCompat.STATE_PLAYING &&
                !(playbackState.state == PlaybackStateCompat.STATE_BUFFERING &&
                        playbackState.extras?.getBoolean(
                            "EXO_PLAYER_PLAYING"
                        ) == true
                        )
        if (enablePlay) {
            playIconLiveData.value = R.drawable.ic_player_play_vector
            playStateLiveData.value = true
        } else {
            playIconLiveData.value = R.drawable.ic_player_stop_vector
            playStateLiveData.value = false
        }
    }

    /**
     * Runs in viewModelScope, whose Main dispatcher lets the LiveData be set from a tracker
     * callback. Only the current cloud track with this id is rewritten, with its download fields
     * cleared.
     */
    override fun onRemoved(trackId: Long) {
        viewModelScope.launch {
            val current = musicLiveData.value
            if (current is ItemMusic.Cloud && current.trackId == trackId) {
                val current = musicLiveData.value as? ItemMusic.Cloud ?: return@launch
                musicLiveData.value = current.copy(
                    isDownloaded = false,
                    downloadSoundQuality = null,
                    downloadedFileSize = 0L
                )
            }
        }
    }

    /**
     * Replaces the current track with the completed item when the track ids match, so its download
     * fields come from the tracker; any other track is left alone.
     */
    override fun onCompleted(itemMusic: ItemMusic.Cloud) {
        viewModelScope.launch {
            val current = musicLiveData.value
            if (
                current is ItemMusic.Cloud &&
                current.trackId == itemMusic.trackId
            ) {
                musicLiveData.value = itemMusic
            }
        }
    }

    private fun frameProgress() = progress.value

    /**
     * observeForever observers are not bound to a lifecycle, so each one must be removed here. The
     * handler callback is removed too; otherwise ProgressUpdater would keep reposting itself and
     * holding this view model.
     */
    override fun onCleared() {
        super.onCleared()
        mediaSessionConnection.unsubscribe(
            "player_parent_id",
            browserCallback
        )
        mediaSessionConnection.playbackState.removeObserver(sessionStateObserver)
        mediaSessionConnection.connected.removeObserver(metadataObserver)
        mediaSessionConnection.shuffleMode.removeObserver(tabObserver)
        mediaSessionConnection.repeatMode.removeObserver(stateObserver)
        mediaSessionConnection.metadata.removeObserver(homeObserver)
        handler.removeCallbacks(progressUpdater)
        downloaderUseCase.removeProgressListener(this)
        downloaderUseCase.removeDownloadListener(this)
    }

    /**
     * Falls back to the full-player screen label when the saved state has no screen_key; every
     * analytics log here uses this key as its screen.
     */
    fun getScreenKey(): String = savedStateHandle.get<String>("screen_key") ?: "楽曲フルプレイヤー"
}
