/*
 * Connects to a media browser service as soon as it is built and mirrors the session it exposes
 * into LiveData. On connecting, it builds a MediaControllerCompat and registers
 * ControllerCallback, which writes each metadata, playback state, queue, mode and extras change to
 * its LiveData. Many properties are extra names for the same LiveData object. Repeat and shuffle
 * requests made before connecting are held and sent in onConnected. mediaController is set only
 * there, so the queue methods, transportControls and playbackInfo throw before the first
 * connection.
 */
package app.media2

import android.content.ComponentName
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import app.common.EventFactory
import app.event.Event
import app.media2.PlaybackConstants.EMPTY_METADATA
import app.media2.PlaybackConstants.EMPTY_PLAYBACK_STATE
import java.util.concurrent.atomic.AtomicBoolean

@StabilityInferred(parameters = 0)
@Suppress("Unused", "MemberVisibilityCanBePrivate")
class MediaSessionConnection(context: Context, serviceComponent: ComponentName) {
    /**
     * Starts false, turns true at the end of onConnected, and false again on suspension, failure
     * or session destruction.
     */
    val connected = MutableLiveData<Boolean>().apply { value = false }
    /**
     * connectedLive and isConnected name this same object, so observing any of the three is the
     * same.
     */
    @Suppress("PropertyName") val connectedLive = connected
    val isConnected = connected

    /**
     * Set true by one session event; nothing in this class sets it back to false.
     */
    val networkFailure = MutableLiveData<Boolean>().apply { value = false }

    /**
     * Starting with EMPTY_PLAYBACK_STATE means observers never read null here.
     */
    val playbackState = MutableLiveData<PlaybackStateCompat>().apply {
        value = EMPTY_PLAYBACK_STATE
    }
    @Suppress("PropertyName") val playbackStateLive = playbackState

    /** The state last reported as STATE_ERROR. */
    val playbackError = MutableLiveData<PlaybackStateCompat>()
    /** True while the session reports STATE_BUFFERING. */
    val isBuffering = MutableLiveData<Boolean>().apply { value = false }
    /** The position of the last reported playback state, in ms. */
    val currentPosition = MutableLiveData<Long>()

    /**
     * Set only for states whose extras carry a nonzero player_dialog_type.
     */
    val dialogPlaybackState = EventFactory.createLiveData<PlaybackStateCompat>()
    @Suppress("PropertyName") val dialogPlaybackStateLive = dialogPlaybackState
    /**
     * Set only for states whose extras carry a nonzero stateStopReason; a state can set this and
     * the dialog one together.
     */
    val stopPlaybackState = EventFactory.createLiveData<PlaybackStateCompat>()
    @Suppress("PropertyName") val stopPlaybackStateLive = stopPlaybackState

    /**
     * Starts as EMPTY_METADATA; nowPlaying and metadataLive are the same object.
     */
    val metadata = MutableLiveData<MediaMetadataCompat>().apply {
        value = EMPTY_METADATA
    }
    @Suppress("PropertyName") val metadataLive = metadata
    val nowPlaying = metadata

    /** The DURATION of the current metadata, in ms. */
    val mediaDuration = MutableLiveData<Long>()

    /**
     * Empty until onConnected, then kept current by onRepeatModeChanged.
     */
    val repeatMode = MutableLiveData<Int>()
    @Suppress("PropertyName") val repeatModeLive = repeatMode

    /**
     * Empty until onConnected, then kept current by onShuffleModeChanged.
     */
    val shuffleMode = MutableLiveData<Int>()
    @Suppress("PropertyName") val shuffleModeLive = shuffleMode

    /**
     * A repeat or shuffle mode set here is sent to the session: at once while connected, else on
     * connecting.
     */
    val repeatModeRequest = object : MutableLiveData<Int>() {
        // The value is stored even while disconnected, so onConnected can read and send it later.
        override fun setValue(value: Int?) {
            super.setValue(value)
            if (value != null && mediaBrowser.isConnected) transportControls.setRepeatMode(value)
        }
    }
    val shuffleModeRequest = object : MutableLiveData<Int>() {
        override fun setValue(value: Int?) {
            super.setValue(value)
            if (value != null && mediaBrowser.isConnected) transportControls.setShuffleMode(value)
        }
    }

    val queue = MutableLiveData<Event<Unit>>()
    @Suppress("PropertyName") val queueLive = queue

    /** The session's queue as last reported. */
    val playingList = MutableLiveData<List<MediaSessionCompat.QueueItem>>()

    /**
     * Changed only when extras carry an audio_session_id different from the current one.
     */
    val audioSessionId = MutableLiveData<Int>()
    @Suppress("PropertyName") val audioSessionIdLive = audioSessionId

    /**
     * Follows the queue_edit flag of the session extras; it stays false until extras report it.
     */
    val queueEditEnabled = AtomicBoolean(false)

    /**
     * Initialized before the init block below, which hands it to MediaBrowserCompat.
     */
    private val connectionCallback = ConnectionCallback(context)
    private val mediaBrowser: MediaBrowserCompat

    /**
     * Replaced by a new controller on each connection.
     */
    lateinit var mediaController: MediaControllerCompat
        private set

    fun addQueueItemAt(index: Int, compat: MediaDescriptionCompat) {
        // The session must handle queue commands, or the controller throws
        // UnsupportedOperationException. The index is sent as given. No range check is made here.
        mediaController.addQueueItem(compat, index)
    }

    fun addQueueItem(compat: MediaDescriptionCompat) {
        // The session must handle queue commands, or the controller throws
        // UnsupportedOperationException.
        mediaController.addQueueItem(compat)
    }

    /** Removes the queue's items with this description's media id (the session's onRemoveQueueItem). */
    fun removeQueueItem(compat: MediaDescriptionCompat) {
        mediaController.removeQueueItem(compat)
    }

    val playbackInfo: MediaControllerCompat.PlaybackInfo
        get() = mediaController.playbackInfo

    val transportControls: MediaControllerCompat.TransportControls
        get() = mediaController.transportControls

    /**
     * False while shuffleMode has no value, and for any mode other than SHUFFLE_MODE_ALL.
     */
    fun isShuffleMode(): Boolean = shuffleMode.value == PlaybackStateCompat.SHUFFLE_MODE_ALL

    val isRepeatOne: Boolean
        get() {
            val value = repeatMode.value
            return value != null && value == PlaybackStateCompat.REPEAT_MODE_ONE
        }

    /**
     * Returns false and sends nothing while disconnected. Handler() binds the receiver to the
     * calling thread's looper, so resultCallback runs on that thread, and that thread needs a
     * looper.
     */
    fun sendCommand(command: String?, parameters: Bundle?, resultCallback: (Int, Bundle?) -> Unit): Boolean {
        return if (mediaBrowser.isConnected) {
            val controller = mediaController
            val resultReceiver = object : ResultReceiver(Handler()) {
                override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                    resultCallback(resultCode, resultData)
                }
            }
            // The check runs only when connected, so an empty command while disconnected returns
            // false instead of throwing.
            if (TextUtils.isEmpty(command)) {
                throw IllegalArgumentException("command must neither be null nor empty")
            }
            controller.sendCommand(command!!, parameters, resultReceiver)
            true
        } else {
            false
        }
    }

    fun subscribe(parentId: String?, callback: MediaBrowserCompat.SubscriptionCallback) {
        // A null or empty parent id throws before MediaBrowserCompat is reached.
        if (TextUtils.isEmpty(parentId)) {
            throw IllegalArgumentException("parentId is empty")
        }
        mediaBrowser.subscribe(parentId!!, callback)
    }

    fun unsubscribe(parentId: String?, callback: MediaBrowserCompat.SubscriptionCallback) {
        if (TextUtils.isEmpty(parentId)) {
            throw IllegalArgumentException("parentId is empty")
        }
        mediaBrowser.unsubscribe(parentId!!, callback)
    }

    /**
     * Runs after every property initializer above; connect returns at once and the outcome arrives
     * through ConnectionCallback.
     */
    init {
        mediaBrowser = MediaBrowserCompat(
            context,
            serviceComponent,
            connectionCallback,
            null
        )
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.")
        mediaBrowser.connect()
    }

    private inner class ConnectionCallback(private val context: Context) :
        MediaBrowserCompat.ConnectionCallback() {
        override fun onConnected() {
            // The callback is registered before any state is read, so later changes are not lost.
            mediaController =
                MediaControllerCompat(context, mediaBrowser.sessionToken).also { controller ->
                    controller.registerCallback(ControllerCallback())
                }
            // The controller's extras are read here because onExtrasChanged fires only on later
            // changes.
            updateAudioSessionId(this@MediaSessionConnection, mediaController.extras)
            // The controller's callbacks report only changes of the session's modes: their values at connecting are set here,
            // the requested ones (sent to the session just below; their observers save them) or else the session's.
            shuffleMode.value = shuffleModeRequest.value ?: mediaController.shuffleMode
            repeatMode.value = repeatModeRequest.value ?: mediaController.repeatMode
            repeatModeRequest.value?.let { transportControls.setRepeatMode(it) }
            shuffleModeRequest.value?.let { transportControls.setShuffleMode(it) }
            // connected becomes true last, so its observers find mediaController and both modes
            // already set.
            connected.value = true
        }

        /**
         * Only the flag changes; mediaController keeps the last controller.
         */
        override fun onConnectionSuspended() {
            connected.value = false
        }

        override fun onConnectionFailed() {
            connected.value = false
        }
    }

    private inner class ControllerCallback : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(compat: MediaMetadataCompat?) {
            // A null value becomes EMPTY_METADATA, so mediaDuration reads 0 for it.
            metadata.value = compat ?: EMPTY_METADATA
            mediaDuration.value = (compat ?: EMPTY_METADATA).getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        }

        override fun onPlaybackStateChanged(compat: PlaybackStateCompat?) {
            // A null state becomes EMPTY_PLAYBACK_STATE, which gives isBuffering false and
            // currentPosition 0.
            playbackState.value = compat ?: EMPTY_PLAYBACK_STATE
            val state = compat ?: EMPTY_PLAYBACK_STATE
            isBuffering.value = state.state == PlaybackStateCompat.STATE_BUFFERING
            currentPosition.value = state.position
            // Error states are only added; a later non-error state leaves the last error in
            // playbackError.
            if (state.state == PlaybackStateCompat.STATE_ERROR) {
                playbackError.value = state
            }
            // Bundle.getInt returns 0 for an absent key, so only a dialog type that is present and
            // nonzero is forwarded.
            if (compat != null && compat.extras != null && compat.extras!!.getInt("player_dialog_type") != 0) {
                dialogPlaybackState.value = compat
            }

            if (compat != null && compat.extras != null && compat.extras!!.getInt("stateStopReason") != 0) {
                stopPlaybackState.value = compat
            }
        }

        override fun onExtrasChanged(bundle: Bundle?) {
            updateAudioSessionId(this@MediaSessionConnection, bundle)

            // Null extras leave the flag as it was; extras without queue_edit set it false.
            bundle?.let { queueEditEnabled.set(it.getBoolean("queue_edit", false)) }
        }

        override fun onShuffleModeChanged(mode: Int) {
            shuffleMode.value = mode
        }

        override fun onRepeatModeChanged(mode: Int) {
            repeatMode.value = mode
        }

        override fun onQueueChanged(list: List<MediaSessionCompat.QueueItem>?) {
            // queue only notifies; the list itself goes to playingList.
            playingList.value = list ?: emptyList()
            queue.value = Event(Unit)
        }

        override fun onSessionDestroyed() {
            // A destroyed session is handled like a suspension, which sets connected to false.
            connectionCallback.onConnectionSuspended()
        }

        override fun onSessionEvent(event: String?, extras: Bundle?) {
            // Only the event string below is handled; all other events are dropped.
            when (event) {
                "jp.alvono.recmusic.media.session.NETWORK_FAILURE" -> {
                    networkFailure.value = true
                }
                else -> {
                    // Nothing to be done.
                }
            }
        }
    }

    companion object {
        /**
         * -1 marks an absent key, and an equal id is not set again. With a current id of 12,
         * extras holding 12 change nothing, while extras holding 15 set 15 and notify observers.
         */
        private fun updateAudioSessionId(connection: MediaSessionConnection, extras: Bundle?) {
            extras?.let { bundle ->
                val audioSessionId = bundle.getInt("audio_session_id", -1)
                if (audioSessionId != -1) {
                    val current = connection.audioSessionId.value
                    if (current == null || current != audioSessionId) {
                        connection.audioSessionId.value = audioSessionId
                    }
                }
            }
        }
    }

}
