package app.media2

import android.content.Context
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import androidx.compose.runtime.internal.StabilityInferred
import app.extension.toMediaItem
import app.playback.RandomShuffleOrder
import com.google.android.exoplayer2.a0_2
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.j_2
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
     * Built on first access of player. dataSourceFactory is read inside, so player must not be
     * touched before that property is initialised.
     */
    private val playerLazy = lazy {
        val renderersFactory = i3.d_2(context)
        renderersFactory.c = 2
        val audioAttributes = k3.d_2(2, 0, 1, 1)
        val builder = j_2.b_2(context, renderersFactory)
        val trackSelector = l5.c_2(context)
        q5.a_2.f(!builder.w)
        builder.e = i3.e_2(trackSelector, 0)
        val allocator = n5.k_2()
        val loadControl = i3.c_2(allocator)
        q5.a_2.f(!builder.w)
        builder.f = i3.f(loadControl, 0)
        val mainLooper = Looper.getMainLooper()
        q5.a_2.f(!builder.w)
        builder.i = mainLooper
        q5.a_2.f(!builder.w)
        builder.k = audioAttributes
        builder.l = true
        val priorityTaskManager = downloadCacheRepository.getPriorityTaskManager()
        q5.a_2.f(!builder.w)
        builder.j = priorityTaskManager
        q5.a_2.f(!builder.w)
        builder.m = 2
        q5.a_2.f(!builder.w)
        builder.n = true
        val mediaSourceFactory = com.google.android.exoplayer2.source.d_2(
            dataSourceFactory,
            s3.c_2()
        ).also {
            it.j(RetryPolicy())
        }
        q5.a_2.f(!builder.w)
        builder.d = i3.i(mediaSourceFactory, 0)
        q5.a_2.f(!builder.w)
        builder.w = true
        val exoPlayer = a0_2(builder)

        // Give the player a new audio session id and notify its listeners.
        var audioSessionId = q5.j0_2.r(context)
        exoPlayer.B0()
        // Listeners are notified only when the id actually changes.
        if (exoPlayer.z != audioSessionId) {
            if (audioSessionId == 0) {
                audioSessionId = if (q5.j0_2.a < 21) {
                    exoPlayer.t0(0)
                } else {
                    q5.j0_2.r(exoPlayer.d)
                }
            } else if (q5.j0_2.a < 21) {
                exoPlayer.t0(audioSessionId)
            }
            exoPlayer.z = audioSessionId
            exoPlayer.w0(1, 10, audioSessionId)
            exoPlayer.w0(2, 10, audioSessionId)
            exoPlayer.i.x(audioSessionId)
            for (listener in exoPlayer.h) {
                listener.x(audioSessionId)
            }
        }

        return@lazy exoPlayer
    }

    val player: j_2
        get() = playerLazy.value

    override fun load(context: Context, compat: MediaMetadataCompat) {
        load(context, listOf(compat))
    }

    override fun load(context: Context, mediaMetadataCompatList: List<MediaMetadataCompat>) {
        load(context, mediaMetadataCompatList, -1)
    }

    /**
     * The two-argument overload passes -1 as startIndex.
     */
    override fun load(context: Context, mediaMetadataCompatList: List<MediaMetadataCompat>, startIndex: Int) {
        val mediaItems =mediaMetadataCompatList.map { it.toMediaItem() }
        // Items and the played-index state are reset on every load, so nothing from the previous
        // list survives.
        this.mediaItems.clear()
        this.mediaItems.addAll(mediaItems)

        reorderPending.set(false)
        playedIndexes.clear()

        player.l()

        // The seed is the current time in milliseconds, so repeated loads usually shuffle
        // differently.
        val timeSeed = System.currentTimeMillis()
        val size = mediaItems.size
        val timeline = RandomShuffleOrder(
            IntArray(0), Random(timeSeed), startIndex, -1
        ).g(0, size) as RandomShuffleOrder
        player.S(timeline)
        shuffleOrder = timeline
        player.m0(mediaItems.toMutableList())
        player.f()
    }

    fun addAnalyticsListener(analyticsListener: AnalyticsListener) {
        player.g(analyticsListener)
    }

    override fun pause() {
        player.x(false)
    }

    override fun release() {
        player.release()
    }

    /**
     * Assigned in the constructor, before any access to player can run the lazy block.
     */
    private var dataSourceFactory: com.google.android.exoplayer2.upstream.a_2.a_3 =
        exoDataSourceRepository.createCacheSink(
            downloadCacheRepository.getCache(null)
        )

    private val reorderPending = AtomicBoolean(false)
    /**
     * Holds the items from the last load. setShuffleEnabled reads only its size and emptiness.
     */
    private val mediaItems = ArrayList<Any>()
    private val playedIndexes = ArrayList<Int>()

    fun getCurrentMediaItemIndex(): Int {
        return player.c0()
    }

    fun getCurrentTimeline(): e0_2 {
        return player.F()
    }

    fun isPlayingNow(): Boolean {
        return player.g0()
    }

    override fun isPlaying(): Boolean {
        return player.g0()
    }

    override fun isPlayWhenReady(): Boolean {
        return player.K()
    }

    override fun getPlaybackState(): Int {
        return player.h()
    }

    override fun getCurrentPosition(): Int {
        // Truncated to Int. Positions beyond 2,147,483,647 ms, about 24.8 days, overflow.
        return player.getCurrentPosition().toInt()
    }

    override fun getAudioSessionId(): Int {
        return player.getAudioSessionId()
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        // A negative window index is clamped to 0.
        player.J(if (windowIndex >= 0) windowIndex else 0, positionMs)
    }

    override fun seekTo(positionMs: Long) {
        player.m(positionMs)
    }

    /**
     * Enabling with items builds a new order starting at the current item. Enabling with no items
     * only sets the flag.
     */
    fun setShuffleEnabled(shuffleModeEnabled: Boolean) {
        if (!shuffleModeEnabled) {
            player.L(false)
        } else if (!mediaItems.isEmpty()) {
            val timeSeed = System.currentTimeMillis()
            val items = mediaItems
            val firstIndex = getCurrentMediaItemIndex()
            val size = items.size
            val timeline = RandomShuffleOrder(
                IntArray(0), Random(timeSeed), firstIndex, -1
            ).g(0, size) as RandomShuffleOrder
            player.S(timeline)
            shuffleOrder = timeline
            player.L(true)
        } else {
            player.L(shuffleModeEnabled)
        }
    }

    private class RetryPolicy : com.google.android.exoplayer2.upstream.d_2() {
        override fun a(loadErrorInfo: com.google.android.exoplayer2.upstream.f.c_2): Long {
            val cause = loadErrorInfo.a
            // HTTP 418 responses are never retried.
            return if (cause is HttpDataSource.InvalidResponseCodeException && cause.x == 418) {
                -9223372036854775807L
            } else {
                super.a(loadErrorInfo)
            }
        }
    }
}
