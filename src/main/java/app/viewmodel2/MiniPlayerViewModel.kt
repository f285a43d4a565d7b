/*
 * Drives the mini player: it mirrors the media session's playback state and metadata into LiveData
 * for the play/stop icon, the current track and the progress, and feeds swipe gestures into two
 * mediators. The last init block registers forever-observers on the session and starts a handler
 * loop that recomputes the position every 100 ms. onCleared undoes all three, so the loop and the
 * session observers live exactly as long as this view model. playbackState is a public var that
 * the loop reads on every tick.
 */
package app.viewmodel2

import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics2.UiEvent
import app.ui2.ObserverDispatcher2
import app.ui3.SwipeGestureLiveData
import app.repository.MediatorDetailObserver
import app.repository.MediatorSourceObserver
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerMusic
import app.common.EventFactory
import app.event.Event
import media.util.MetadataMapper
import app.media2.MediaSessionConnection
import app.media2.PlaybackConstants

class MiniPlayerViewModel(
    val mediaSessionConnection: MediaSessionConnection,
    val miniPlayerGesture: SwipeGestureLiveData,
    initData: ItemMusic
) : ViewModel() {

    /**
     * Handler() with no looper binds to the looper of the constructing thread, so this view model
     * must be built on a looper thread, and the updater runs on that thread.
     */
    private val handler = Handler()

    // Publishes the estimated position and buffered position, then reschedules itself every 100 ms
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            playbackState.apply {
                // While playing, the position is extrapolated from the last report: position 10000
                // ms reported 500 ms ago at speed 1.0 gives 10500, and at speed 2.0 it gives
                // 11000. Any other state uses the reported position as is.
                val newPosition = if (state == PlaybackStateCompat.STATE_PLAYING) {
                    (position + (SystemClock.elapsedRealtime() - lastPositionUpdateTime) * playbackSpeed).toLong()
                } else {
                    position
                }
                val newPositionInt = newPosition.toInt()
                // durationLive is fed from bufferedPosition. Both values are truncated to Int,
                // which holds milliseconds up to about 24.8 days.
                val newDurationInt = bufferedPosition.toInt()
                // Setting only changed values keeps observers from being notified on every tick
                // when nothing moved.
                if (positionLive.value != newPositionInt) {
                    positionLive.value = newPositionInt
                }
                if (durationLive.value != newDurationInt) {
                    durationLive.value = newDurationInt
                }
                // The repost is unconditional, so the loop keeps running while paused or stopped
                // until onCleared removes the callback.
                handler.postDelayed(this@MiniPlayerViewModel.progressUpdater, 100)
            }
        }
    }

    private val _seekEvents = EventFactory.createEvent<Unit>()
    val seekEventsView = _seekEvents
    private val _playEvents = EventFactory.createEvent<Unit>()
    val playEventsView = _playEvents

    private val playbackObserver = ObserverDispatcher2(
        this,
        4
    )
    private val metadataObserver = MetadataObserver(this, 1)

    /**
     * Both mediators start at null and take the same gesture source, each through its own observer
     * code (6 and 7).
     */
    val miniPlayerData = MediatorLiveData<Event<Unit>>().apply {
        value = null
        addSource(miniPlayerGesture, MediatorSourceObserver(this, 6))
    }
    val mediatorItem = MediatorLiveData<Event<Unit>>().apply {
        value = null
        addSource(
            miniPlayerGesture,
            MediatorDetailObserver(this, 7)
        )
    }

    val positionLive = MutableLiveData<Int>()
    val positionView = positionLive
    private val durationLive = MutableLiveData<Int>()
    val durationView = durationLive

    init {
        // Created but never kept
        MutableLiveData<Any>()
    }

    /**
     * Seeded with the item this view model was created for, so it holds a track from construction
     * onward.
     */
    val musicLive = MutableLiveData<ItemMusic>().apply { value = initData }
    private val playerMusicLive = MutableLiveData<PlayerMusic>()
    val playerMusicView = playerMusicLive
    /**
     * Starts as the play icon; updatePlayback switches it between play and stop.
     */
    private val iconResLive = MutableLiveData<Int>().apply {
        value =
            R.drawable.ic_mini_player_play_vector
    }
    val iconResView = iconResLive

    private val _mediaEvents = EventFactory.createEvent<Triple<UiEvent, ItemMusic, Int>>()
    val mediaEventsView = _mediaEvents

    /**
     * Until something assigns a new state, the updater computes its position from this empty
     * constant.
     */
    var playbackState = PlaybackConstants.EMPTY_PLAYBACK_STATE

    /**
     * Registered last, once every LiveData above exists: the session values arrive at once, and
     * onCleared removes both observers and the updater again.
     */
    init {
        mediaSessionConnection.playbackState.observeForever(playbackObserver)
        mediaSessionConnection.metadata.observeForever(metadataObserver)
        // post is asynchronous, so the first tick runs on the looper after construction returns.
        handler.post(progressUpdater)
    }

    /**
     * Takes only the initial track; the session connection and gesture source are not part of this
     * interface.
     */
    interface Factory {
        fun create(itemMusic: ItemMusic): MiniPlayerViewModel
    }

    /**
     * Without these removals the forever-observers would keep this view model reachable from the
     * session connection, and the handler loop would keep running.
     */
    override fun onCleared() {
        super.onCleared()
        mediaSessionConnection.playbackState.removeObserver(playbackObserver)
        mediaSessionConnection.metadata.removeObserver(metadataObserver)
        handler.removeCallbacks(progressUpdater)
    }

    fun updatePlayback(playbackState: PlaybackStateCompat, mediaMetadata: MediaMetadataCompat) {
        val duration = mediaMetadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        // getLong returns 0 for a missing duration key, so metadata without a duration leaves the
        // previous track in place.
        if (duration != 0L) {
            playerMusicLive.value = MetadataMapper.toPlayerMusic(mediaMetadata)
        }
        val changeIconResId = when (playbackState.state) {
            PlaybackStateCompat.STATE_NONE,
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_PAUSED -> false

            PlaybackStateCompat.STATE_PLAYING -> true
            // While buffering, the icon follows the EXO_PLAYER_PLAYING extra, and a missing bundle
            // or key counts as not playing. For example, buffering with the extra set to true
            // shows the stop icon.
            PlaybackStateCompat.STATE_BUFFERING -> {
                playbackState.extras?.getBoolean("EXO_PLAYER_PLAYING") ?: false
            }
            else -> {
                false
            }
        }
        val iconResId = if (changeIconResId) {
            R.drawable.ic_mini_player_stop_vector
        } else {
            R.drawable.ic_mini_player_play_vector
        }
        iconResLive.value = iconResId
    }

}
