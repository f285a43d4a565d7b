/*
 * Fallback session values for when the session reports null: a STATE_NONE playback state at
 * position 0 and speed 0, and metadata with an empty media id and zero duration. Both are built
 * once, when the object first loads.
 */
package app.media2

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

object PlaybackConstants {
    val EMPTY_PLAYBACK_STATE: PlaybackStateCompat = PlaybackStateCompat.Builder()
        .setState(PlaybackStateCompat.STATE_NONE, 0L, 0f, SystemClock.elapsedRealtime())
        .build()

    val EMPTY_METADATA: MediaMetadataCompat = MediaMetadataCompat.Builder()
        .apply {
            putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
            putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
        }
        .build()
}
