package app.player

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.media.VideoEvents
import app.media.VideoPlayer
import app.settings.AudioQuality
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.util.concurrent.atomic.AtomicBoolean
import jp.alvono.recmusic.model.ItemVideo

/**
 * The video screen's player view: a PlayerView (its controller is the app's exo_player_control_view)
 * driving one VideoPlayer. Requests go to the player as VideoEvents dispatches (itemStarted starts an
 * item, itemStopped plays, itemEnded pauses, seekRequested seeks, itemCompleted stops and releases).
 */
class ExoPlayerView(
    context: Context,
    val activity: Activity,
    /** The mini player bar of the screen. */
    val miniPlayerLayout: ViewGroup,
    /** The frame this view is put in. */
    val videoFrame: ViewGroup,
    /** Covers the video until the first frame of an opened item has its size. */
    val shutterView: View,
) : PlayerView(context) {

    val videoComponent = VideoPlayer(context, this)

    val videoEventBehavior: VideoEvents
        get() = videoComponent.events

    /** Set by a play request, cleared when playback pauses or stops. */
    val playing = AtomicBoolean(false)

    /** Set by a play request, cleared only when playback is released (setPlayState(0)): a video is set up. */
    private val playState = AtomicBoolean(false)

    /** True in the full player (setReady(true)), false in the mini player. */
    private var fullScreen = false

    /** The bar's own height and its video's width, put back as the player leaves its full form. */
    private val miniPlayerHeight = miniPlayerLayout.layoutParams.height
    private val videoFrameWidth = videoFrame.layoutParams.width

    /** The controller inflated from exo_player_control_view. */
    val controlView: View
        get() = findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller)

    /** Whether a video is set up and not yet released; a pause or the video's end leaves it set up. */
    fun isPlaying(): Boolean = playState.get()

    /** Sets the play state: 0 is released, any other value set up. */
    fun setPlayState(state: Int) {
        playState.set(state != 0)
    }

    /** The playhead in ms: the player's, or the last known one while no player exists. */
    val currentPosition: Int
        get() = videoComponent.player?.currentPosition?.toInt() ?: videoComponent.lastPosition

    init {
        // The view starts as the mini player, which shows no controller.
        useController = false
        overlayFrameLayout?.addView(shutterView)
        videoEventBehavior.itemSelected.listeners.add { shutterView.visibility = View.VISIBLE }
        videoEventBehavior.sizeChanged.listeners.add { shutterView.visibility = View.GONE }
        videoEventBehavior.itemStopped.listeners.add { playing.set(true); setPlayState(1) }
        videoEventBehavior.playheadUpdated.listeners.add { playing.set(false) }
        videoEventBehavior.itemCompleted.listeners.add { playing.set(false) }
    }

    fun setSavedDrmLicenseServer(licenseServer: String) {
        videoComponent.drmLicenseServer = licenseServer
    }

    /** The network source DRM license requests go through. */
    fun setDataSourceFactory(factory: HttpDataSource.Factory) {
        videoComponent.httpDataSourceFactory = factory
    }

    /** The cached source media is read through. */
    fun setCacheDataSourceFactory(factory: DataSource.Factory) {
        videoComponent.cacheDataSourceFactory = factory
    }

    /**
     * Full player (true) or mini player (false): only the full player shows the controller. The full player's bar
     * fills what the activity gives it (the window) and its video the whole bar; the mini player is the bar again.
     */
    fun setReady(ready: Boolean) {
        fullScreen = ready
        useController = ready
        miniPlayerLayout.layoutParams = miniPlayerLayout.layoutParams.also {
            it.height = if (ready) ViewGroup.LayoutParams.MATCH_PARENT else miniPlayerHeight
        }
        videoFrame.layoutParams = videoFrame.layoutParams.also {
            it.width = if (ready) ViewGroup.LayoutParams.MATCH_PARENT else videoFrameWidth
        }
    }

    fun isFullScreen(): Boolean = fullScreen

    /** The key listener setUpPlayer gives the full form (its Back key), null on the bar. */
    private var keyListener: OnKeyListener? = null

    override fun setOnKeyListener(l: OnKeyListener?) {
        keyListener = l
        super.setOnKeyListener(l)
    }

    /**
     * A key the focused controller button leaves (out of touch mode the controller takes the focus as it shows, as at
     * the video's end) goes to the key listener too, as it does while this view holds the focus.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        super.dispatchKeyEvent(event) || (!isFocused && keyListener?.onKey(this, event.keyCode, event) == true)

    /**
     * Whether the player is set up (setUpPlayer's full form): a tap on the bar sets it up again, a tap on the full
     * form goes to the player view (its controller).
     */
    fun hasPlayer(): Boolean = fullScreen

    /** Starts an item; a streamed one then has its video bitrate capped by the quality setting. */
    fun startPlayback(video: ItemVideo, quality: AudioQuality) {
        if (video is ItemVideo.Cloud && !video.isDownloaded) {
            videoEventBehavior.playbackPositionUpdate.pendingListeners.add(ExoVideoEventListener(this, quality))
        }
        videoEventBehavior.itemStarted.dispatch(VideoEvents.ItemStarted.Param(video))
    }

    fun play() {
        videoEventBehavior.itemStopped.dispatch(VideoEvents.ItemStopped.Param(videoComponent.currentVideo))
    }

    fun seekTo(position: Int) {
        videoEventBehavior.seekRequested.dispatch(
            VideoEvents.SeekRequested.Param(videoComponent.currentVideo, position))
    }

    /** Stops the item and releases the player. */
    fun release() {
        videoEventBehavior.itemCompleted.dispatch(VideoEvents.ItemCompleted.Param(videoComponent.currentVideo))
    }

    /** Hands the current player to the media session. */
    fun setMediaConnector(connector: MediaSessionConnector) {
        connector.setPlayer(videoComponent.player)
    }

    fun setRequestedRotation(orientation: Int) {
        activity.requestedOrientation = orientation
    }

    /** Shows the controller again after a control was used, restarting its hide timeout. */
    fun refresh() {
        showController()
    }
}
