package app.media2

import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat

object PlaybackConstants {
    /**
     * Shared placeholder. Its update time is read once, when this object is first initialised.
     */
    val EMPTY_PLAYBACK_STATE = PlaybackStateCompat(
        PlaybackStateCompat.STATE_NONE,
        0L,
        0L,
        0f,
        0L,
        0,
        null,
        SystemClock.elapsedRealtime(),
        ArrayList(),
        -1L,
        null
    )

    /**
     * Placeholder metadata with an empty media id and zero duration.
     */
    val EMPTY_METADATA: MediaMetadataCompat = MediaMetadataCompat.b_2()
        .apply {
            d(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
            c(0L, MediaMetadataCompat.METADATA_KEY_DURATION)
        }
        .a()
}
