/*
 * Sorts media items ascending by the queue id Long stored in their description extras.
 */
package app.viewmodel2

import android.support.v4.media.MediaBrowserCompat
import java.util.Comparator
import kotlin.comparisons.compareValues

class QueueIdComparator<T> : Comparator<MediaBrowserCompat.MediaItem> {
    override fun compare(a: MediaBrowserCompat.MediaItem, b: MediaBrowserCompat.MediaItem): Int {
        // No extras gives -1, extras without the key give 0 from getLong, and toInt keeps only the
        // low 32 bits.
        val v1 = a.description.extras?.getLong("jp.alvono.recmusic.media.QUEUE_ID")?.toInt() ?: -1
        val v2 = b.description.extras?.getLong("jp.alvono.recmusic.media.QUEUE_ID")?.toInt() ?: -1
        return compareValues(v1, v2)
    }
}
