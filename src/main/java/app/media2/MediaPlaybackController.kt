/*
 * Wraps one lazily built ExoPlayer behind the Player base class, set up for music on the main
 * looper and reading media through a cache-backed data source with RetryPolicy for load errors.
 * load maps metadata to media items and keeps them in mediaItems. It then stops the player,
 * installs the items with a newly seeded RandomShuffleOrder and prepares. setShuffleEnabled
 * rebuilds that order around the current item before turning shuffle on. Most other members
 * forward straight to the player.
 */
package app.media2

import android.content.Context
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import androidx.compose.runtime.internal.StabilityInferred
import app.player.Player
import media.util.MetadataMapper
import app.playback.RandomShuffleOrder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.upstream.HttpDataSource
import app.repository.CacheDataSourceProvider
import app.repository.CacheProvider
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.ShuffleOrder
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean

@StabilityInferred(parameters = 0)
class MediaPlaybackController(
    context: Context,
    private val exoDataSourceRepository: CacheDataSourceProvider,
    private val downloadCacheRepository: CacheProvider
) : Player() {
    private var shuffleOrder: ShuffleOrder? = null
    /**
     * Nothing is built until player is first read; lazy's default synchronized mode makes that
     * first read build the single ExoPlayer this controller uses.
     */
    private val playerLazy = lazy {
        val renderersFactory = DefaultRenderersFactory(context)
        // PREFER puts extension renderers, when the app bundles any, ahead of the platform
        // renderers for the same track type.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        // Music content with media usage; capture by any app is allowed.
        val audioAttributes = AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MUSIC).setFlags(0).setUsage(C.USAGE_MEDIA)
            .setAllowedCapturePolicy(C.ALLOW_CAPTURE_BY_ALL).build()
        val builder = ExoPlayer.Builder(context, renderersFactory)
        val trackSelector = DefaultTrackSelector(context)
        builder.setTrackSelector(trackSelector)
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        val loadControl = DefaultLoadControl.Builder().setAllocator(allocator).build()
        builder.setLoadControl(loadControl)
        val mainLooper = Looper.getMainLooper()
        // The player is tied to the main looper, so it must be called from the main thread.
        builder.setLooper(mainLooper)
        // The true flag has the player manage audio focus itself using these attributes.
        builder.setAudioAttributes(audioAttributes, true)
        val priorityTaskManager = downloadCacheRepository.getPriorityTaskManager()
        builder.setPriorityTaskManager(priorityTaskManager)
        // WAKE_MODE_NETWORK holds a wake lock and a Wi-Fi lock while playback is active.
        builder.setWakeMode(C.WAKE_MODE_NETWORK)
        // Pauses playback when the audio output becomes noisy, as when headphones are unplugged.
        builder.setHandleAudioBecomingNoisy(true)
        // dataSourceFactory is declared further down, but this lazy block runs only after
        // construction, when every property has been initialized.
        val mediaSourceFactory = DefaultMediaSourceFactory(
            dataSourceFactory,
            DefaultExtractorsFactory()
        ).also {
            it.setLoadErrorHandlingPolicy(RetryPolicy())
        }
        builder.setMediaSourceFactory(mediaSourceFactory)
        val exoPlayer = builder.build()

        // Give the player a new audio session id; the player notifies its listeners when it
        // changes.
        exoPlayer.setAudioSessionId(Util.generateAudioSessionIdV21(context))

        return@lazy exoPlayer
    }

    val player: ExoPlayer
        get() = playerLazy.value

    override fun load(context: Context, compat: MediaMetadataCompat) {
        load(context, listOf(compat))
    }

    override fun load(context: Context, mediaMetadataCompatList: List<MediaMetadataCompat>) {
        // -1 means no start index, which sends load down the setMediaItems call without an index.
        load(context, mediaMetadataCompatList, -1)
    }

    override fun load(context: Context, mediaMetadataCompatList: List<MediaMetadataCompat>, startIndex: Int) {
        val mediaItems =mediaMetadataCompatList.map { MetadataMapper.toMediaItem(it) }
        // The list is refilled in place because mediaItems is a val whose object must stay the
        // same.
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)

        reorderPending.set(false)
        playedIndexes.clear()

        // Stopping first drops the current playback before the playlist is replaced.
        player.stop()

        // The time seed gives each load a different order; cloneAndInsert(0, size) on an empty
        // order yields one over indexes 0 until size, so five items give an order of 0..4.
        val timeSeed = System.currentTimeMillis()
        val size = mediaItems.size
        val timeline = RandomShuffleOrder(
            IntArray(0), Random(timeSeed), startIndex, -1
        ).cloneAndInsert(0, size) as RandomShuffleOrder
        // The items go in first: the player takes a shuffle order only of its playlist's length. A start index starts the
        // player at that item (shuffle off or on; the order above puts it first).
        if (startIndex >= 0) player.setMediaItems(mediaItems.toMutableList(), startIndex, 0L) else player.setMediaItems(mediaItems.toMutableList())
        player.setShuffleOrder(timeline)
        // Kept so the order built here stays reachable after it is handed to the player.
        shuffleOrder = timeline
        player.prepare()
    }

    fun addAnalyticsListener(analyticsListener: AnalyticsListener) {
        player.addAnalyticsListener(analyticsListener)
    }

    override fun play() {
        player.setPlayWhenReady(true)
    }

    override fun pause() {
        player.setPlayWhenReady(false)
    }

    override fun release() {
        player.release()
    }

    /**
     * Built once at construction from the cache that downloadCacheRepository returns for null; the
     * lazy player reads it only when first built.
     */
    private var dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory =
        exoDataSourceRepository.createCacheSink(
            downloadCacheRepository.getCache(null)
        )

    private val reorderPending = AtomicBoolean(false)
    /**
     * Holds the items from the last load; setShuffleEnabled reads only its size and emptiness.
     */
    val mediaItems = ArrayList<Any>()
    private val playedIndexes = ArrayList<Int>()

    fun getCurrentMediaItemIndex(): Int {
        return player.getCurrentMediaItemIndex()
    }

    fun getCurrentTimeline(): Timeline {
        return player.getCurrentTimeline()
    }

    fun isPlayingNow(): Boolean {
        return player.isPlaying()
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying()
    }

    override fun isPlayWhenReady(): Boolean {
        return player.getPlayWhenReady()
    }

    override fun getPlaybackState(): Int {
        return player.getPlaybackState()
    }

    override fun getCurrentPosition(): Int {
        return player.getCurrentPosition().toInt()
    }

    override fun getAudioSessionId(): Int {
        return player.getAudioSessionId()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        // A negative index is clamped to 0, so seekTo(-1, 500) seeks to 500 ms in the first item.
        player.seekTo(if (windowIndex >= 0) windowIndex else 0, positionMs)
    }

    override fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
    }

    override val shuffleModeEnabled: Boolean
        get() = player.getShuffleModeEnabled()

    fun setShuffleEnabled(shuffleModeEnabled: Boolean) {
        if (!shuffleModeEnabled) {
            player.setShuffleModeEnabled(false)
        } else if (!mediaItems.isEmpty()) {
            val timeSeed = System.currentTimeMillis()
            val items = mediaItems
            // The playing item's index is passed so the new order is built around it, as load does
            // with startIndex.
            val firstIndex = getCurrentMediaItemIndex()
            val size = items.size
            val timeline = RandomShuffleOrder(
                IntArray(0), Random(timeSeed), firstIndex, -1
            ).cloneAndInsert(0, size) as RandomShuffleOrder
            // The order is set before shuffle is switched on, so the player never shuffles with
            // the previous order.
            player.setShuffleOrder(timeline)
            shuffleOrder = timeline
            player.setShuffleModeEnabled(true)
        } else {
            // With no items there is nothing to reorder, and only the flag, always true here, is
            // passed on.
            player.setShuffleModeEnabled(shuffleModeEnabled)
        }
    }

    private class RetryPolicy : com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy() {
        override fun getRetryDelayMsFor(loadErrorInfo: com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy.LoadErrorInfo): Long {
            val cause = loadErrorInfo.exception
            // HTTP 418 responses are never retried.
            return if (cause is HttpDataSource.InvalidResponseCodeException && cause.responseCode == 418) {
                // A TIME_UNSET delay tells the loader not to retry, so the error is raised at
                // once; all other errors keep the default retry delays.
                C.TIME_UNSET
            } else {
                super.getRetryDelayMsFor(loadErrorInfo)
            }
        }
    }
}
