/*
 * Enqueues downloads of one type for the given cloud tracks, stopping once 1000 enqueue calls have
 * returned true.
 */
package app.download

import app.download.DownloadTracker.DownloadType
import jp.alvono.recmusic.model.ItemMusic
import java.util.concurrent.atomic.AtomicInteger

class CheckAndAddQueueDownloadCoroutine(
    private val clouds: List<ItemMusic.Cloud>,
    private val tracker: MediaDownloadTracker,
    private val downloadType: DownloadType
) {
    fun run() {
        val count = AtomicInteger(0)
        for (cloud in clouds) {
            // Only calls returning true count, so once 1000 of them have succeeded the remaining
            // tracks in the list are never tried.
            if (tracker.enqueueDownload(cloud, downloadType)) {
                // Stop after 1000 enqueued downloads.
                if (count.incrementAndGet() >= 1000) {
                    break
                }
            }
        }
    }
}
