package app.player

import android.content.Context
import android.support.v4.media.MediaMetadataCompat

/**
 * The app's music player as the service and the session controller see it: it loads a list of
 * tracks and plays it. MediaPlaybackController is the ExoPlayer one.
 */
abstract class Player {

    abstract fun load(context: Context, compat: MediaMetadataCompat)

    abstract fun load(context: Context, mediaMetadataCompatList: List<MediaMetadataCompat>)

    abstract fun load(context: Context, mediaMetadataCompatList: List<MediaMetadataCompat>, startIndex: Int)

    abstract fun play()

    abstract fun pause()

    abstract fun release()

    abstract fun isPlaying(): Boolean

    abstract fun isPlayWhenReady(): Boolean

    abstract fun getPlaybackState(): Int

    abstract fun getCurrentPosition(): Int

    abstract fun getAudioSessionId(): Int

    abstract fun seekTo(windowIndex: Int, positionMs: Long)

    abstract fun seekTo(positionMs: Long)

    abstract val shuffleModeEnabled: Boolean
}
