/*
 * Wraps an ExoPlayer that plays DASH streams, which may be Widevine-protected, in a PlayerView and
 * turns player, load, DRM and video-size callbacks into dispatches on a VideoEvents bus. openVideo
 * drives the lifecycle: it tears down any previous player with destroyPlayer, which saves the
 * resume point, builds a new one in createPlayer, then attaches and prepares a DashMediaSource
 * whose DRM session manager comes from createDrmSessionManager. All errors go through emitError,
 * and the shared forbiddenReported flag lets the first DRM 403 silence later player errors and
 * switch the license server. A main-thread Handler runs progressRunnable to report position while
 * playing, and play, pausePlayback and updatePlayerState keep playWhenReady, the seek guard and
 * the last position in step.
 */
package app.media

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.upstream.HttpDataSource
import com.google.android.exoplayer2.Player
import jp.alvono.recmusic.common.player.video.DrmException
import jp.alvono.recmusic.model.ItemVideo
import jp.alvono.recmusic.model.VideoDrmInfo
import jp.alvono.recmusic.model.mediaUri
import java.io.IOException
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.atomic.AtomicBoolean
import app.net.VideoErrorType
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import timber.log.Timber

class VideoPlayer(val context: Context?, val playerView: com.google.android.exoplayer2.ui.PlayerView) {
    companion object {
        /**
         * Builds the error payload and dispatches it on playbackError; errorType indexes
         * VideoErrorType.entries directly. The callers in this class pass version 4 or 12. For
         * example, onPlayerError passes type 0 with version 12: bit 4 is set, so currentVideo is
         * attached, and bit 8 is set, so the dispatched type becomes 1. The DRM 403 path passes
         * type 3 with version 4: the video is attached and type 3 is kept.
         */
        @JvmStatic
        fun emitError(
            player: VideoPlayer,
            message: String,
            exception: Exception,
            errorType: Int,
            version: Int,
        ) {
            // Flag 4 attaches the current video, flag 8 replaces the error type with 1.
            val video = player.currentVideo.takeUnless { (version and 4) == 0 }
            val type = if ((version and 8) != 0) 1 else errorType
            Timber.d("errorEmitEvent message:" + message)
            player.events.playbackError.dispatch(
                VideoEvents.PlaybackError.Param(
                    video,
                    VideoErrorType.entries[type],
                    exception
                )
            )
        }
    }

    /**
     * Must be assigned before openVideo, which builds the DashMediaSource factory from it; reading
     * it unset throws.
     */
    lateinit var cacheDataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory
    /**
     * A value of zero or less means no cap in applyTrackParameters. Only createPlayer sets it, and
     * only for a downloaded Cloud video, so it keeps its earlier value for other videos.
     */
    var downloadedVideoBitrate = 0
    var downloadedAudioBitrate = 0
    var drmInfo: VideoDrmInfo? = null
    /** The configured Widevine license server; an empty one falls back to drmInfo's. */
    lateinit var drmLicenseServer: String
    /**
     * Receives DRM events for each media source built in openVideo, delivered through mainHandler
     * on the main thread.
     */
    val drmEventListener: com.google.android.exoplayer2.drm.DrmSessionEventListener = object : com.google.android.exoplayer2.drm.DrmSessionEventListener {
        override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?) {
            Timber.d("onDrmKeysRemoved")
        }

        override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?) {
            Timber.d("onDrmKeysRestored")
        }

        override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?) {
            Timber.d("onDrmKeysLoaded")
        }

        override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?, e: Exception) {
            val errorMessage = e.message
            // getAndSet lets only the first 403 message per opened video take this path; any later
            // 403 falls to the DrmException branch. Setting the flag also makes onPlayerError
            // return early and makes createDrmSessionManager choose the alternate license server.
            if (errorMessage != null && errorMessage.contains("403", false) && !forbiddenReported.getAndSet(true)) {
                emitError(
                    this@VideoPlayer,
                    "onDrmSessionManagerError",
                    e,
                    3,
                    4
                )
            } else {
                // Wraps the error and appends the Cloud track id and the video title. Each becomes
                // "null" inside the brackets when it is missing.
                val drmException = DrmException(e)
                val currentVideo = this@VideoPlayer.currentVideo
                val trackId =
                    "trackId:[" + (currentVideo as? ItemVideo.Cloud)?.trackId + ']'
                drmException.messages.add(trackId)
                val messageTitle = "videoTitle:[" + currentVideo?.videoTitle + ']'
                drmException.messages.add(messageTitle)
                emitError(
                    this@VideoPlayer,
                    "onDrmSessionManagerError",
                    drmException,
                    2,
                    4
                )
            }
        }
    }
    val events: VideoEvents = VideoEvents()
    /**
     * Cleared in openVideo for each new source, as described there; set only by the DRM error
     * listener.
     */
    val forbiddenReported = AtomicBoolean(false)
    /**
     * Main-looper handler given to the media source so that load and DRM callbacks run on the main
     * thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    var streamUrl: String? = null
    var httpDataSourceFactory: HttpDataSource.Factory? = null
    /**
     * Replaced with a new main-looper handler each time createPlayer builds a player;
     * progressRunnable reschedules itself on whichever handler is current.
     */
    var progressHandler: Handler? = null

    var player: ExoPlayer? = null
    val playerListener: Player.Listener = object : Player.Listener {
        // Only after onPlayerError has set hasPlayerError does this record where playback stood,
        // and a negative content position is stored as 0. The saved index and position are used by
        // openVideo only if the player is rebuilt for the same video.
        override fun onPositionDiscontinuity(reason: Int) {
            if (hasPlayerError && player != null) {
                resumeWindowIndex = player!!.currentMediaItemIndex
                val position: Long = player!!.contentPosition
                resumePosition = if (0L < position) position else 0L
            }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            player?.let {
                // C.TIME_UNSET means the duration is not yet known; dispatching then would report a
                // meaningless value.
                if (it.duration != C.TIME_UNSET) {
                    events.durationChanged.dispatch(
                        VideoEvents.DurationChanged.Param(
                            duration = duration,
                            itemVideo = currentVideo
                        )
                    )
                }
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Once the player reaches STATE_READY after a seek, the pending seek is done and
            // play() may seek again.
            if (pendingSeekPosition != -1 && playbackState == Player.STATE_READY) {
                pendingSeekPosition = -1
            }
            // Because pausePlayback removes this listener, state changes stop reaching
            // updatePlayerState until play() adds it back.
            this@VideoPlayer.updatePlayerState()
        }

        override fun onPlayerError(e: PlaybackException) {
            Timber.e(e, "Player.EventListener onPlayerError")
            // Once a 403 has been reported through the DRM listener, the player error that follows
            // it is logged but not dispatched, and hasPlayerError stays unchanged.
            if (forbiddenReported.get()) {
                return
            }
            emitError(
                this@VideoPlayer,
                "onPlayerError",
                e,
                0, 12
            )
            // Enables the resume-point capture in onPositionDiscontinuity until createPlayer
            // clears the flag.
            hasPlayerError = true
        }
    }
    /**
     * Last state handled inside updatePlayerState's change branch; -1 means none yet. It is needed
     * to tell a first arrival at READY from a playWhenReady toggle while already READY.
     */
    var previousState = -1
    var previousPlayWhenReady = false
    var previousPlaybackState = 0
    var playWhenReady = false
    var startReported = false
    /**
     * Position in milliseconds, as an Int. It is updated on READY, by the progress runnable and
     * when the player is destroyed, and play() compares seek targets against it.
     */
    var lastPosition = 0
    /**
     * -1 means no seek is pending; any other value blocks seeking in play().
     */
    var pendingSeekPosition = 0
    var currentVideo: ItemVideo? = null
    var pendingVideo: ItemVideo? = null
    /**
     * Passed to applyTrackParameters as the tunneling flag when createPlayer builds a player.
     */
    var isReady = false
    var availableFormats: List<Format> = emptyList()
    var trackSelector: com.google.android.exoplayer2.trackselection.DefaultTrackSelector? = null
    /**
     * True after openVideo prepares a source; destroyPlayer resets it.
     */
    val sourceLoaded: AtomicBoolean = AtomicBoolean(false)
    var hasPlayerError = false
    /**
     * -1 means there is no resume point, so openVideo lets setMediaSource reset the position.
     */
    var resumeWindowIndex = -1
    var resumePosition = C.TIME_UNSET
    // The video destroyPlayer saved the resume point for.
    var resumeVideo: ItemVideo? = null
    val videoListener: com.google.android.exoplayer2.analytics.AnalyticsListener = object : com.google.android.exoplayer2.analytics.AnalyticsListener {
        override fun onVideoSizeChanged(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime, width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            // A zero dimension is ignored, and so is a size equal to the view's current width and
            // height; any other size is dispatched.
            if (width != 0 && height != 0 && (width != playerView.width || height != playerView.height)) {
                events.sizeChanged.dispatch(
                    VideoEvents.SizeChanged.Param(
                        width,
                        height
                    )
                )
            }
        }

        override fun onDroppedVideoFrames(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
            Timber.d("onDroppedFrames: count: $droppedFrames, elapsed: $elapsedMs")
        }

        override fun onVideoDecoderReleased(eventTime: com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime, decoderName: String) {
        }
    }
    val mediaSourceListener: com.google.android.exoplayer2.source.MediaSourceEventListener =
        object : com.google.android.exoplayer2.source.MediaSourceEventListener {
            override fun onLoadCompleted(
                windowIndex: Int,
                mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?,
                loadEventInfo: com.google.android.exoplayer2.source.LoadEventInfo,
                mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
            ) {
                if (player != null) {
                    // A data type of 1 is C.DATA_TYPE_MEDIA, so only completed media chunk loads
                    // report progress, and manifest loads do not. The buffered position is
                    // narrowed from Long to Int.
                    if (mediaLoadData.dataType == 1) {
                        events.bufferingProgress.dispatch(
                            VideoEvents.BufferingProgress.Param(
                                player!!.bufferedPosition.toInt(),
                                player!!.isLoading
                            )
                        )
                    }
                }
            }

            override fun onUpstreamDiscarded(
                sourceId: Int, mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId, mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
            ) {
                val mediaStartTimeMs = mediaLoadData.mediaStartTimeMs
                val mediaEndTimeMs = mediaLoadData.mediaEndTimeMs
                Timber.d("onUpstreamDiscarded: sourceId: $sourceId, mediaStartTimeMs: $mediaStartTimeMs, mediaEndTimeMs: $mediaEndTimeMs")
            }

            override fun onLoadError(
                sourceId: Int,
                mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?,
                loadEventInfo: com.google.android.exoplayer2.source.LoadEventInfo,
                mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData,
                error: IOException,
                wasCanceled: Boolean
            ) {
                // The message labels it sourceId, but it carries the track type of the failed
                // load.
                val track = mediaLoadData.trackType
                Timber.e(error, "onLoadError track type:$track")
                // Unlike onPlayerError, this path is not gated by forbiddenReported. Version 12
                // attaches the video and forces the error type to 1.
                emitError(
                    this@VideoPlayer,
                    "onLoadError: sourceId: $track",
                    error,
                    0,
                    12
                )
                // Lets the state bookkeeping react right away to any state change the failed load
                // caused.
                updatePlayerState()
            }

            override fun onLoadStarted(
                windowIndex: Int,
                mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?,
                loadEventInfo: com.google.android.exoplayer2.source.LoadEventInfo,
                mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
            ) {
            }

            override fun onDownstreamFormatChanged(
                windowIndex: Int,
                mediaPeriodId: com.google.android.exoplayer2.source.MediaSource.MediaPeriodId?,
                mediaLoadData: com.google.android.exoplayer2.source.MediaLoadData
            ) {
                val format = mediaLoadData.trackFormat
                val mediaTimeMs = mediaLoadData.mediaStartTimeMs
                Timber.d(
                    "onDownstreamFormatChanged: bitrate: " + (if (format == null) "null" else Integer.toString(
                        format.bitrate
                    )) + ", mediaTimeMs: " + mediaTimeMs
                )
            }
        }

    init {
        // Each handler is registered once per instance and receives this player. Later dispatches,
        // such as itemSelected from openVideo, reach them in the order they were added.
        events.itemStopped.listeners.add(PlayHandler(this))
        events.seekRequested.listeners.add(SeekHandler(this))
        events.itemEnded.listeners.add(PauseHandler(this))
        events.drmInfoChanged.listeners.add(SetSourceHandler(this))
        events.itemCompleted.listeners.add(StopHandler(this))
        events.playbackTimeUpdated.listeners.add(CompletedHandler(this))
        events.uuidChanged.listeners.add(ResetSeekPositionHandler(this))
        events.playbackPositionUpdate.listeners.add(UpdateStateHandler(this))
        events.itemSelected.listeners.add(UpdateReadyStateHandler(this))
        // Installs a process-wide CookieManager with ACCEPT_ALL only when none is set yet, so an
        // existing default handler is left in place. HTTP requests that go through java.net cookie
        // handling then keep cookies between requests.
        val cookieHandler = CookieHandler.getDefault()
        if (cookieHandler == null) {
            CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
        }
    }

    /**
     * If a player already exists, only the resume reset and the error flag below apply. Otherwise
     * a new player is built and wired to this class's listeners.
     */
    fun createPlayer(video: ItemVideo) {
        val mediaUri = video.mediaUri()
        Timber.d("createPlayer: $mediaUri")
        // Resume data is cleared unless destroyPlayer saved it for this video: openVideo calls
        // destroyPlayer first, which sets it again just before this, so it resumes there.
        if (video != resumeVideo) {
            resumeWindowIndex = -1
            resumePosition = C.TIME_UNSET
        }
        if (player == null) {
            // The track selector is created once and reused for every later player, so its
            // parameters carry over between videos.
            var selectorLocal = trackSelector

            if (selectorLocal == null) {
                selectorLocal = com.google.android.exoplayer2.trackselection.DefaultTrackSelector(context!!, com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())
                trackSelector = selectorLocal
            }

            if (video is ItemVideo.Cloud) {
                if (video.isDownloaded) {
                    downloadedVideoBitrate = video.downloadedVideoBitrate.toInt()
                    downloadedAudioBitrate = video.downloadedAudioBitrate.toInt()
                }
            }
            // Applies the bitrate caps and the tunneling choice to the selector before the player
            // is built with it.
            applyTrackParameters(isReady)
            val playerBuilder =
                com.google.android.exoplayer2.ExoPlayer.Builder(context!!, com.google.android.exoplayer2.DefaultRenderersFactory(context))
            // The builder can build once; a second build is rejected.
            playerBuilder.setTrackSelector(selectorLocal)
            playerBuilder.setReleaseTimeoutMs(2000L)
            val playerLocal = playerBuilder.build()
            // The player listener and the analytics listener are attached here. Media source and
            // DRM listeners are attached per source in openVideo.
            playerLocal.addListener(playerListener)
            playerLocal.addAnalyticsListener(videoListener)
            this.player = playerLocal
            updatePlayerState()
            // Progress reporting restarts from zero: the first report after this goes out as
            // playbackPositionUpdate, not playbackProgress.
            this.lastPosition = 0
            this.startReported = false
            // Removes any pending run of progressRunnable on the old handler before replacing it,
            // so that handler cannot keep reporting.
            progressHandler?.removeCallbacks(progressRunnable)
            progressHandler = Handler(Looper.getMainLooper())
        }
        hasPlayerError = false
    }

    /**
     * Does nothing if no player exists. Otherwise it stops progress reporting, stores the position
     * and resume point together with the current video, detaches the view, releases the player,
     * and resets the seek guard and the loaded flag so the next player starts clean.
     */
    fun destroyPlayer() {
        Timber.d("destroyPlayer start.")
        player?.let {
            progressHandler?.removeCallbacks(progressRunnable)
            this.lastPosition = it.currentPosition.toInt()
            this.resumeWindowIndex = it.currentMediaItemIndex
            val position = it.contentPosition
            // A negative content position is stored as 0, so a resume never seeks before the
            // start.
            this.resumePosition = if (0 < position) position else 0
            this.resumeVideo = currentVideo
            playerView.setPlayer(null)
            it.release()
            this.player = null
            this.pendingSeekPosition = -1
            this.sourceLoaded.set(false)
        }
    }

    /**
     * Returns the formats of the first renderer that has track groups and reports the video type.
     * It is empty when there is no selector, no mapped track info, no player or no such renderer.
     * Only fully supported formats are kept, sorted with BitrateComparator.
     */
    val supportedFormats: List<Format>
        get() {
            val selector = trackSelector ?: return emptyList()

            val mappedTrackInfo = selector.currentMappedTrackInfo ?: return emptyList()

            var videoRendererIndex = -1
            val rendererCount = mappedTrackInfo.rendererCount
            for (rendererIndex in 0 until rendererCount) {
                // Renderer with track groups whose type is video (2).
                if (mappedTrackInfo.getTrackGroups(rendererIndex).length != 0 && player?.getRendererType(
                        rendererIndex
                    ) == 2
                ) {
                    videoRendererIndex = rendererIndex

                    break
                }
            }
            val trackGroups =
                if (videoRendererIndex != -1) mappedTrackInfo.getTrackGroups(videoRendererIndex) else return emptyList()
            val formatList = mutableListOf<Format>()
            val trackGroupCount = trackGroups.length
            for (groupIndex in 0 until trackGroupCount) {
                val trackGroup = trackGroups.get(groupIndex)
                val trackFormatIndices = trackGroup.length
                val formatSupport: IntArray =
                    IntArray(trackFormatIndices) { mappedTrackInfo.getTrackSupport(videoRendererIndex, groupIndex, it) }
                for (formatIndex in 0 until trackFormatIndices) {
                    // Support level 4 in the low three bits: format fully handled.
                    if ((formatSupport[formatIndex] and 7) == 4) {
                        val format = trackGroup.getFormat(formatIndex)
                        formatList.add(format)
                    }
                }
            }
            return formatList.sortedWith(BitrateComparator())
        }

    val duration: Int
        get() {
            // Reports -1 when there is no player. Otherwise the player's Long duration in
            // milliseconds is narrowed to Int.
            return player?.duration?.toInt() ?: -1
        }

    /**
     * A Widevine session manager whose license requests carry drmInfo's ATP token as "customdata";
     * a stored offline license is handed to it for playback.
     */
    private fun createDrmSessionManager(cloudVideo: ItemVideo.Cloud): DefaultDrmSessionManager {
        // Once a 403 has been seen, the alternate server is used. Otherwise the configured server
        // is used, then drmInfo's, then an empty string. drmLicenseServer must already be assigned
        // or reading it throws.
        val licenseServer = if (forbiddenReported.get()) {
            "https://drm-demo.example/logging-proxy/generic.12468.php?drm-type=widevine"
        } else {
            drmLicenseServer.ifEmpty { drmInfo?.licenseServer ?: "" }
        }
        // The license requests go through the shared HTTP factory, so it must be set before
        // openVideo runs.
        val dataSourceFactory = httpDataSourceFactory
            ?: throw UninitializedPropertyAccessException("dataSourceFactory")
        // The true argument forces every key request to this URL, not to any URL carried in the
        // stream's DRM data.
        val drmCallback = HttpMediaDrmCallback(licenseServer, true, dataSourceFactory)
        drmInfo?.atpToken?.let { drmCallback.setKeyRequestProperty("customdata", it) }
        val drmSessionManager = DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .setKeyRequestParameters(HashMap())
            .setMultiSession(false)
            .setPlayClearSamplesWithoutKeys(false)
            .setLoadErrorHandlingPolicy(com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy())
            .setSessionKeepaliveMs(300000L)
            .build(drmCallback)
        if (cloudVideo.offlineLicense.isNotEmpty()) {
            // The stored license is Base64 text; its decoded bytes are set as the offline key set
            // for playback mode. An empty string skips this, and keys are then requested from the
            // server.
            drmSessionManager.setMode(
                DefaultDrmSessionManager.MODE_PLAYBACK,
                android.util.Base64.decode(cloudVideo.offlineLicense, android.util.Base64.DEFAULT),
            )
        }
        return drmSessionManager
    }

    /**
     * Returns quietly when no video is selected. The player is always rebuilt, so a resume point
     * saved by destroyPlayer for the same video carries over. A non-Cloud video throws only after
     * the new player exists.
     */
    fun openVideo() {
        val localVideo = currentVideo ?: return
        val uri = localVideo.mediaUri()
        Timber.d("openVideo: $uri")

        destroyPlayer()
        createPlayer(localVideo)

        val cloudVideo = currentVideo as? ItemVideo.Cloud ?: throw IllegalArgumentException()

        // A stream URL from drmInfo takes precedence over the Cloud video's download URL.
        val source = drmInfo?.stream ?: cloudVideo.downloadUrl
        val factory = DashMediaSource.Factory(cacheDataSourceFactory)
        factory.setManifestParser(com.google.android.exoplayer2.source.dash.manifest.DashManifestParser())
        factory.setLoadErrorHandlingPolicy(com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy())
        factory.setFallbackTargetLiveOffsetMs(30000L)
        // The factory asks this provider for a session manager while createMediaSource runs, so
        // the license server choice still sees forbiddenReported as it stood before the reset
        // below.
        factory.setDrmSessionManagerProvider(DrmSessionManagerProvider { createDrmSessionManager(cloudVideo) })
        val mediaItemBuilder = com.google.android.exoplayer2.MediaItem.Builder()
        mediaItemBuilder.setUri(Uri.parse(source))
        val createMediaSource = factory.createMediaSource(mediaItemBuilder.build())
        // The source has its DRM session manager now, so a 403 of an earlier video no longer hides
        // this one's errors.
        forbiddenReported.set(false)
        createMediaSource.addEventListener(mainHandler, mediaSourceListener)
        createMediaSource.addDrmEventListener(mainHandler, drmEventListener)

        // Example: after destroyPlayer saved index 0 and position 42000 for this video, the player
        // seeks there first. setMediaSource is then called with resetPosition false, so that
        // position is kept. With no resume point, it is called with true and playback starts at
        // the default position.
        val haveWindowIndex = resumeWindowIndex != -1
        if (haveWindowIndex) {
            player?.seekTo(resumeWindowIndex, resumePosition)
        }

        playerView.setPlayer(player)
        player?.setMediaSource(createMediaSource, !haveWindowIndex)
        player?.prepare()
        // The source counts as loaded once prepare has been called, before the player actually
        // reaches READY.
        sourceLoaded.set(true)
        events.itemSelected.dispatch(
            VideoEvents.ItemSelected.Param(
                currentVideo
            )
        )
    }

    /**
     * Removes the player listener first, so the resulting state change does not feed back into
     * updatePlayerState. It then reports the playhead, which is -1 when no player exists.
     */
    fun pausePlayback() {
        player?.removeListener(playerListener)
        player?.setPlayWhenReady(false)
        this.playWhenReady = false
        progressHandler?.removeCallbacks(progressRunnable)
        val position = player?.currentPosition?.toInt() ?: -1
        events.playheadUpdated.dispatch(
            VideoEvents.PlayheadUpdated.Param(
                playheadPosition = position,
                itemVideo = currentVideo
            )
        )
    }

    fun play(fromSeekPosition: Long) {
        val localPlayer = player ?: return

        // Removing before adding keeps the listener registered exactly once, however often play is
        // called.
        localPlayer.removeListener(playerListener)
        localPlayer.addListener(playerListener)
        if (pendingSeekPosition == -1) {
            // A seek happens only when no seek is pending, the target is not negative, and it
            // differs from lastPosition by more than one second. For example, with lastPosition
            // 5000, a target of 5800 (800 ms away) is skipped, while 7000 (2000 ms away) seeks.
            if (fromSeekPosition >= 0L && Math.abs(fromSeekPosition - lastPosition.toLong()) > 1000L) {
                seekTo(fromSeekPosition)
            }
        } else {
            Timber.d("play: fromSeekPosition = $pendingSeekPosition")
        }
        localPlayer.setPlayWhenReady(true)
        this.playWhenReady = true
        progressHandler?.removeCallbacks(progressRunnable)
        // Cancels any queued run and posts a fresh one, so only one progress loop runs at a time.
        progressHandler?.post(progressRunnable)
    }

    fun updatePlayerState() {
        val localPlayer = player ?: return

        var playWhenReady = localPlayer.playWhenReady
        val playbackState = localPlayer.playbackState

        // The body runs only when playWhenReady or the playback state differs from the previous
        // call. The previous values are still recorded at the end either way.
        if (this.previousPlayWhenReady != playWhenReady || this.previousPlaybackState != playbackState) {
            when (playbackState) {
                Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                    this.previousState = playbackState
                }

                Player.STATE_READY -> {
                    this.lastPosition = localPlayer.currentPosition.toInt()
                    // Fires only when the player was already READY, which means playWhenReady
                    // toggled. Going false pauses, going true resumes from lastPosition. A first
                    // arrival at READY from buffering or idle only records the position.
                    if (previousState == Player.STATE_READY && !playWhenReady) {
                        pausePlayback()
                    } else if (previousState == Player.STATE_READY) {
                        play(lastPosition.toLong())
                    }
                    this.previousState = playbackState
                }

                Player.STATE_ENDED -> {
                    // The end of playback is reported with position and duration only if the
                    // player was still set to play.
                    if (playWhenReady) {
                        val currentVideo = currentVideo
                        val currentPosition = localPlayer.currentPosition.toInt()
                        events.playbackTimeUpdated.dispatch(
                            VideoEvents.PlaybackTimeUpdated.Param(
                                currentVideo,
                                currentPosition,
                                this.duration
                            )
                        )
                    }
                    this.previousState = playbackState
                }
            }
        }
        this.previousPlayWhenReady = playWhenReady
        this.previousPlaybackState = playbackState
    }

    fun seekTo(position: Long) {
        // The guard stores the current lastPosition, not the target; only its difference from -1
        // matters to play().
        this.pendingSeekPosition = this.lastPosition
        player?.seekTo(position)
    }


    /**
     * Caps of zero or less become Int.MAX_VALUE, which means no limit. Tunneling is switched on
     * only when the argument is true, and only that branch sets the audio cap, so otherwise the
     * selector keeps its earlier audio cap. Does nothing before a track selector exists.
     */
    fun applyTrackParameters(isTunnelingMode: Boolean) {
        val videoMaxBitrate =
            if (downloadedVideoBitrate <= 0) Int.MAX_VALUE else downloadedVideoBitrate
        val audioMaxBitrate =
            if (downloadedAudioBitrate <= 0) Int.MAX_VALUE else downloadedAudioBitrate

        val selector = trackSelector ?: return

        val newParameters: com.google.android.exoplayer2.trackselection.DefaultTrackSelector.Parameters =
            if (isTunnelingMode) {
                val parameters = selector.parameters.buildUpon()
                parameters.setMaxVideoBitrate(videoMaxBitrate)
                parameters.setMaxAudioBitrate(audioMaxBitrate)
                parameters.setTunnelingEnabled(true)
                parameters.build()
            } else {
                val parameters = selector.parameters.buildUpon()
                parameters.setMaxVideoBitrate(videoMaxBitrate)
                parameters.setTunnelingEnabled(false)
                parameters.build()
            }

        // The selector tells its listeners to reselect tracks only when the parameters actually
        // changed.
        selector.setParameters(newParameters)
    }

    // Reports playback progress; reschedules itself every 500 ms while playing, otherwise every 50 ms.
    val progressRunnable = object : Runnable {
        // With no player, or when the position is negative, this also returns false, so the
        // runnable keeps polling every 50 ms until destroyPlayer or pausePlayback removes it.
        override fun run() {
            val isUpdating =
                player?.let {
                    // Progress is reported only while playing in STATE_READY; otherwise the runnable
                    // polls every 50 ms until playback is ready.
                    if (playWhenReady && it.playbackState == Player.STATE_READY) {
                        lastPosition = it.currentPosition.toInt()
                        if (lastPosition >= 0) {
                            if (startReported) {
                                // After the first report, each tick sends playbackProgress; a null
                                // currentVideo throws here.
                                events.playbackProgress.dispatch(
                                    VideoEvents.PlaybackProgress.Param(
                                        currentVideo ?: throw IllegalArgumentException("current video is null"),
                                        lastPosition,
                                        this@VideoPlayer.duration,
                                        it.bufferedPosition.toInt()
                                    )
                                )
                            } else {
                                // The first report goes out as playbackPositionUpdate, which
                                // UpdateStateHandler listens for; startReported then switches
                                // later ticks to playbackProgress.
                                events.playbackPositionUpdate.dispatch(
                                    VideoEvents.PlaybackPositionUpdate.Param(
                                        currentVideo ?: throw IllegalArgumentException("current video is null"),
                                        lastPosition,
                                        this@VideoPlayer.duration,
                                        it.bufferedPosition
                                            .toInt()
                                    )
                                )
                                startReported = true
                                // Clears any other queued copy of this runnable; the postDelayed
                                // below then schedules the only next run, 500 ms later.
                                progressHandler?.removeCallbacks(this)
                            }
                            return@let true
                        }
                    }
                    return@let false
                } ?: false

            progressHandler?.postDelayed(this, if (isUpdating) 500L else 50L)
        }
    }
}
