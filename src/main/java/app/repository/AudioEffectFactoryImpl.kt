package app.repository

import android.content.Context
import android.media.audiofx.Equalizer
import android.support.v4.media.session.MediaSessionCompat
import app.download.MediaDownloadTracker
import app.playback.PlaybackSessionController
import app.media2.MediaPlaybackController as PlaybackStore
import app.player.Player

class AudioEffectFactoryImpl(
  private val context: Context,
  private val downloadTracker: MediaDownloadTracker,
  private val cacheDataSourceProvider: CacheDataSourceProvider,
  private val cacheProvider: CacheProvider
) : AudioEffectFactory {
  // Only mode "a" is supported; any other mode fails on creation
  private val requiredMode: String = "a"
  /**
   * Reused across calls while the session id stays the same.
   */
  private var cachedEqualizer: Equalizer? = null
  /**
   * -1 means no equalizer has been built yet.
   */
  private var equalizerBand: Int = -1

  override fun createPlaybackStore(): PlaybackStore {
    // requiredMode is fixed at "a", so the throwing branch cannot run.
    return when (requiredMode) {
      "a" -> PlaybackStore(context, cacheDataSourceProvider, cacheProvider)
      else -> throw RuntimeException()
    }
  }

  override fun createMediaSessionHelper(mediaSessionCompat: MediaSessionCompat, player: Player): PlaybackSessionController {
    return when (requiredMode) {
      "a" -> PlaybackSessionController(mediaSessionCompat, player, downloadTracker, context)
      else -> throw RuntimeException()
    }
  }

  /**
   * Example: after a call with 5, another call with 5 returns the same instance, while a call with
   * 7 releases it and builds a new one.
   */
  override fun createEqualizer(sessionId: Int): Equalizer? {
    val cached = cachedEqualizer
    if (cached != null) {
      var current: Equalizer? = cached
      if (equalizerBand != sessionId) {
        // The old instance is released and cleared before the new one is built, so if building
        // fails nothing is cached.
        cached.release()
        cachedEqualizer = null
        equalizerBand = -1
        current = runCatching {
          // Priority 0 is passed to the Equalizer constructor; any exception becomes a null
          // result.
          Equalizer(0, sessionId).also { value ->
            cachedEqualizer = value
            equalizerBand = sessionId
          }
        }.getOrNull()
      }
      // A failed re-creation falls through to one more attempt below
      if (current != null) {
        return current
      }
    }
    return runCatching {
      Equalizer(0, sessionId).also { value ->
        cachedEqualizer = value
        equalizerBand = sessionId
      }
    }.getOrNull()
  }
}
