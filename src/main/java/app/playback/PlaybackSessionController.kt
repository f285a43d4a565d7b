package app.playback

import android.content.Context
import android.media.audiofx.Equalizer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.ResultReceiver
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.download.MediaDownloadTracker
import app.media2.MediaPlaybackController
import app.player.Player
import app.usecase.DualRepositoryUseCase
import app.usecase.SettingsUseCase2
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.upstream.HttpDataSource
import media.util.MetadataMapper

/**
 * Connects the service's media session to the app's Player: transport controls, play requests,
 * custom actions and equalizer commands from controllers go to the player, the preparer and the
 * queue navigator, and the player's state is published to the session as PlaybackStateCompat.
 */
class PlaybackSessionController(
    private val mediaSession: MediaSessionCompat,
    private val player: Player,
    private val downloadTracker: MediaDownloadTracker,
    private val context: Context,
) {

    /** Prepares the play requests (from media id, search or uri) and gets the custom actions. */
    interface MediaSessionListener {
        fun onPlayFromMediaId(mediaId: String, extras: Bundle)
        fun onPlayFromSearch(query: String, extras: Bundle)
        fun onPlayFromUri(uri: Uri, extras: Bundle)
        fun onCustomAction(extras: Bundle?)
    }

    /** Keeps the session's queue in step with the player and moves between its items. */
    interface QueueNavigator {
        fun getActiveQueueItemId(): Long
        fun skipToQueueItemId(player: Player?, id: Long)
        fun getQueueIds(): IntArray
        fun getActiveQueueItemIndex(): Int
        fun onTimelineChanged(
            player: MediaPlaybackController,
            windowIndex: Int,
            shuffleModeEnabled: Boolean,
            queueEdit: Boolean,
            newTimeline: Timeline?,
        )
        fun skipToNext(player: Player?)
        fun skipToPrevious(player: Player?)
        fun onPlayerStateChanged(player: Player)
        fun skipToQueueItem(player: MediaPlaybackController?, id: Int)
    }

    var playbackPreparer: MediaSessionListener? = null

    /** The stored settings; the equalizer's enabled flag is read from them. */
    var customErrorMessages: SettingsUseCase2? = null

    /** Builds the equalizer for the player's audio session. */
    var sessionManager: DualRepositoryUseCase? = null

    var queueNavigator: QueueNavigator = TimelineQueueNavigator(mediaSession)

    private val handler = Handler(Looper.getMainLooper())

    private val analyticsListener = object : AnalyticsListener {
        override fun onEvents(
            player: com.google.android.exoplayer2.Player,
            events: AnalyticsListener.Events,
        ) {
            // While the player holds an error, the error state onPlayerError published stays.
            if (player.playerError == null) updatePlaybackState(null, null)
            publishMetadata()
        }

        override fun onTimelineChanged(eventTime: AnalyticsListener.EventTime, reason: Int) {
            val handle = this@PlaybackSessionController.player as? MediaPlaybackController ?: return
            queueNavigator.onTimelineChanged(
                handle,
                handle.getCurrentMediaItemIndex(),
                handle.shuffleModeEnabled,
                false,
                null,
            )
        }

        override fun onMediaItemTransition(
            eventTime: AnalyticsListener.EventTime,
            mediaItem: MediaItem?,
            reason: Int,
        ) {
            queueNavigator.onPlayerStateChanged(this@PlaybackSessionController.player)
        }

        override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
            updatePlaybackState(error, errorExtras(error))
        }

        override fun onAudioSessionIdChanged(eventTime: AnalyticsListener.EventTime, audioSessionId: Int) {
            mediaSession.setExtras(Bundle().apply { putInt("audio_session_id", audioSessionId) })
        }
    }

    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            val handle = player as? MediaPlaybackController
            // A player left idle by an error or a stop is prepared again before it plays.
            if (handle != null && handle.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_IDLE) {
                handle.player.prepare()
            }
            player.play()
        }

        override fun onPause() {
            player.pause()
        }

        override fun onStop() {
            stop(null)
        }

        override fun onSeekTo(pos: Long) {
            player.seekTo(pos)
        }

        override fun onSkipToNext() {
            queueNavigator.skipToNext(player)
        }

        override fun onSkipToPrevious() {
            queueNavigator.skipToPrevious(player)
        }

        override fun onSkipToQueueItem(id: Long) {
            queueNavigator.skipToQueueItemId(player, id)
        }

        override fun onSetRepeatMode(repeatMode: Int) {
            val handle = player as? MediaPlaybackController ?: return
            handle.player.repeatMode = when (repeatMode) {
                PlaybackStateCompat.REPEAT_MODE_ONE -> com.google.android.exoplayer2.Player.REPEAT_MODE_ONE
                PlaybackStateCompat.REPEAT_MODE_ALL, PlaybackStateCompat.REPEAT_MODE_GROUP ->
                    com.google.android.exoplayer2.Player.REPEAT_MODE_ALL
                else -> com.google.android.exoplayer2.Player.REPEAT_MODE_OFF
            }
            mediaSession.setRepeatMode(repeatMode)
        }

        override fun onSetShuffleMode(shuffleMode: Int) {
            val handle = player as? MediaPlaybackController ?: return
            handle.setShuffleEnabled(
                shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_ALL ||
                    shuffleMode == PlaybackStateCompat.SHUFFLE_MODE_GROUP
            )
            mediaSession.setShuffleMode(shuffleMode)
        }

        // A play request plays what the preparer loads (the preparer only loads it).
        override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
            playbackPreparer?.onPlayFromMediaId(mediaId ?: "", extras ?: Bundle())
            player.play()
        }

        override fun onPlayFromSearch(query: String?, extras: Bundle?) {
            playbackPreparer?.onPlayFromSearch(query ?: "", extras ?: Bundle())
            player.play()
        }

        override fun onPlayFromUri(uri: Uri?, extras: Bundle?) {
            uri ?: return
            playbackPreparer?.onPlayFromUri(uri, extras ?: Bundle())
            player.play()
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat?) {
            val handle = player as? MediaPlaybackController ?: return
            onAddQueueItem(description, handle.player.mediaItemCount)
        }

        override fun onAddQueueItem(description: MediaDescriptionCompat?, index: Int) {
            val handle = player as? MediaPlaybackController ?: return
            val uri = description?.mediaUri ?: return
            val item = MediaItem.Builder()
                .setMediaId(description.mediaId ?: "")
                .setUri(uri)
                .setTag(description)
                .build()
            handle.player.addMediaItem(index, item)
            handle.mediaItems.add(index, item)
        }

        /**
         * Removes every queue item whose media id is the description's, as a controller asks. An
         * item's id is read as the queue describes it: its stored description, else its own id.
         */
        override fun onRemoveQueueItem(description: MediaDescriptionCompat?) {
            val handle = player as? MediaPlaybackController ?: return
            val mediaId = description?.mediaId ?: return
            for (i in handle.player.mediaItemCount - 1 downTo 0) {
                val item = handle.player.getMediaItemAt(i)
                val itemId = (item.localConfiguration?.tag as? MediaDescriptionCompat)?.mediaId ?: item.mediaId
                if (itemId == mediaId) {
                    handle.player.removeMediaItem(i)
                    if (i < handle.mediaItems.size) handle.mediaItems.removeAt(i)
                }
            }
        }

        override fun onCustomAction(action: String?, extras: Bundle?) {
            when (action) {
                "customActionStop", "customOnErrorStop" -> stop(extras)
                "customOnErrorSkip" -> {
                    queueNavigator.skipToNext(player)
                    onPlay()
                }
                // The screens' login change reaches the service's controller callback as a session event.
                "loginStateChange" -> mediaSession.sendSessionEvent(action, extras)
            }
            playbackPreparer?.onCustomAction(extras)
        }

        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            // The playing list's drag (MoveQueueItemLambda) moves one queue item.
            if (command == "exo_move_window" && extras != null) {
                val handle = player as? MediaPlaybackController
                val from = extras.getInt("from_index", C.INDEX_UNSET)
                val to = extras.getInt("to_index", C.INDEX_UNSET)
                if (handle != null && from != C.INDEX_UNSET && to != C.INDEX_UNSET) {
                    handle.player.moveMediaItem(from, to)
                    // The kept item list follows the player's order, as onAddQueueItem keeps it.
                    if (from < handle.mediaItems.size && to < handle.mediaItems.size) {
                        handle.mediaItems.add(to, handle.mediaItems.removeAt(from))
                    }
                }
                cb?.send(0, null)
                return
            }
            val equalizer = createEqualizer()
            if (equalizer != null && extras != null) {
                when (command) {
                    "equalizer_enabled" -> equalizer.enabled = extras.getBoolean("equalizer_enabled")
                    "equalizer_set_band_level" -> equalizer.setBandLevel(
                        extras.getShort("equalizer_band_id"),
                        extras.getShort("equalizer_band_level"),
                    )
                    "equalizer_use_preset" -> equalizer.usePreset(extras.getShort("equalizer_preset_position"))
                }
            }
            cb?.send(0, null)
        }
    }

    init {
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS)
        mediaSession.setCallback(sessionCallback, handler)
        (player as? MediaPlaybackController)?.addAnalyticsListener(analyticsListener)
        updatePlaybackState(null, null)
    }

    /**
     * The equalizer of the player's audio session, with the stored enabled flag applied when it is
     * first built.
     */
    private fun createEqualizer(): Equalizer? {
        val equalizer = sessionManager?.firstRepository?.createEqualizer(player.getAudioSessionId()) ?: return null
        customErrorMessages?.let { equalizer.enabled = it.repository.equalizerEnabled }
        return equalizer
    }

    /**
     * Stops playback; the given extras (e.g. stateStopReason) go out with the stopped state.
     */
    private fun stop(extras: Bundle?) {
        val handle = player as? MediaPlaybackController
        if (handle != null) {
            handle.player.stop()
        } else {
            player.pause()
        }
        publish(PlaybackStateCompat.STATE_STOPPED, null, extras)
    }

    /** The metadata last published, so an unchanged item is not published again. */
    private var metadata: MediaMetadataCompat? = null

    /**
     * Publishes the current item's metadata (from its description, as a queue item, with the player's
     * duration once known), as the service's and the screens' controllers read what plays.
     */
    private fun publishMetadata() {
        val handle = player as? MediaPlaybackController ?: return
        val description = handle.player.currentMediaItem?.localConfiguration?.tag as? MediaDescriptionCompat ?: return
        val builder = MediaMetadataCompat.Builder()
        MetadataMapper.fillFromQueueItem(builder, MediaSessionCompat.QueueItem(description, handle.getCurrentMediaItemIndex().toLong()))
        if (handle.player.duration != C.TIME_UNSET) builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, handle.player.duration)
        val next = builder.build()
        val last = metadata
        if (last != null && MetadataMapper.isSameMetadata(last, next) &&
            last.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) == next.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
        ) return
        metadata = next
        mediaSession.setMetadata(next)
    }

    /**
     * Publishes a dialog request (player_dialog_type in the extras) with the current state.
     */
    fun dispatchError(bundle: Bundle) {
        handler.post { updatePlaybackState(null, bundle) }
    }

    /**
     * Publishes the player's current state; an error makes it STATE_ERROR. extras are added to the
     * state's extras.
     */
    fun updatePlaybackState(error: PlaybackException?, extras: Bundle?) {
        val state = if (error != null) {
            PlaybackStateCompat.STATE_ERROR
        } else {
            val playWhenReady = player.isPlayWhenReady()
            when (player.getPlaybackState()) {
                com.google.android.exoplayer2.Player.STATE_BUFFERING ->
                    if (playWhenReady) PlaybackStateCompat.STATE_BUFFERING else PlaybackStateCompat.STATE_PAUSED
                com.google.android.exoplayer2.Player.STATE_READY ->
                    if (playWhenReady) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED
                com.google.android.exoplayer2.Player.STATE_ENDED -> PlaybackStateCompat.STATE_STOPPED
                else -> PlaybackStateCompat.STATE_NONE
            }
        }
        publish(state, error, extras)
    }

    private fun publish(state: Int, error: PlaybackException?, extras: Bundle?) {
        val stateExtras = Bundle()
        // Buffering counts as playing for the views when the player will play once data arrives.
        stateExtras.putBoolean("EXO_PLAYER_PLAYING", player.isPlayWhenReady())
        // The player's own state (3: ready), which the service waits for before its authorisation check and play record.
        stateExtras.putInt("EXO_PLAYER_STATE", player.getPlaybackState())
        extras?.let { stateExtras.putAll(it) }
        val playing = state == PlaybackStateCompat.STATE_PLAYING
        val actions = PlaybackStateCompat.ACTION_PLAY_PAUSE or
            (if (playing) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY) or
            PlaybackStateCompat.ACTION_STOP or
            PlaybackStateCompat.ACTION_SEEK_TO or
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
            PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM or
            PlaybackStateCompat.ACTION_SET_REPEAT_MODE or
            PlaybackStateCompat.ACTION_SET_SHUFFLE_MODE or
            PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID or
            PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH or
            PlaybackStateCompat.ACTION_PLAY_FROM_URI
        val builder = PlaybackStateCompat.Builder()
            .setActions(actions)
            .setActiveQueueItemId(queueNavigator.getActiveQueueItemId())
            .setState(state, player.getCurrentPosition().toLong(), if (playing) 1f else 0f, SystemClock.elapsedRealtime())
            .setExtras(stateExtras)
        if (error != null) {
            builder.setErrorMessage(error.errorCode, error.message)
        }
        mediaSession.setPlaybackState(builder.build())
    }

    /**
     * The failed item's media id, and for a refused HTTP request the response body and uri with
     * stateErrorStop set, so the service can tell a server refusal from a player failure.
     */
    private fun errorExtras(error: PlaybackException): Bundle {
        val bundle = Bundle()
        val handle = player as? MediaPlaybackController
        val mediaId = handle?.player?.currentMediaItem?.mediaId ?: ""
        bundle.putString("stateErrorSourceId", mediaId)
        val cause = error.cause
        if (cause is HttpDataSource.InvalidResponseCodeException) {
            bundle.putBoolean("stateErrorStop", true)
            bundle.putByteArray("stateErrorResponseBody", cause.responseBody)
            bundle.putString("stateErrorMediaUri", cause.dataSpec.uri.toString())
        }
        return bundle
    }

    fun release() {
        mediaSession.setCallback(null)
        handler.removeCallbacksAndMessages(null)
    }
}
