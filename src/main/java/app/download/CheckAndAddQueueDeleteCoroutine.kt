/*
 * Asks the tracker to resume the download of each given cloud track, in list order.
 */
package app.download

import jp.alvono.recmusic.model.ItemMusic

class CheckAndAddQueueDeleteCoroutine(
    private val clouds: List<ItemMusic.Cloud>,
    private val tracker: MediaDownloadTracker
) {
    fun run() = clouds.forEach { cloud ->
        tracker.resumeTrackDownload(cloud)
    }
}
