/*
 * Runnable that launches a coroutine on the tracker to push progress for each download in the
 * downloading state that the tracker also tracks. It then posts the tracker's size-check runnable
 * again after checkLimit milliseconds while sizeCheckScheduled is true.
 */
package app.download

import com.google.android.exoplayer2.offline.Download
import kotlinx.coroutines.launch

class VideoTrackerUpdater(
    private val tracker: VideoDownloadTracker
) : Runnable {

    override fun run() {
        tracker.launch {
            val currentDownloads = tracker.currentDownloads()
            val activeDownloads = currentDownloads.filter { it.state == Download.STATE_DOWNLOADING }

            // With nothing downloading, the size check is cancelled and nothing is re-posted,
            // which ends the polling.
            if (activeDownloads.isEmpty()) {
                tracker.cancelSizeCheck()
                return@launch
            }

            activeDownloads.forEach { download ->
                val id = download.request.id
                // Downloads missing from trackedDownloads are skipped.
                val item = tracker.trackedDownloads[id]

                if (item != null) {
                    tracker.launch {
                        tracker.notifyVideoProgress(item, download)
                    }
                }
            }

            // The repeat is scheduled without waiting for the progress coroutines above to finish.
            if (tracker.sizeCheckScheduled) {
                tracker.handler.postDelayed(tracker.sizeCheckRunnable, tracker.checkLimit.toLong())
            }
        }
    }
}
