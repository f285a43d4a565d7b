/*
 * Launches in the tracker's scope and looks only at current downloads in the downloading state. If
 * there are none, it cancels the cache check. Otherwise each tracked one either reports progress
 * to listeners or, when storage is not ready, requeues stalled downloads. The first such failure
 * in a pass may show an error dialog. It then reposts the tracker's cache check task while that
 * check is still scheduled.
 */
package app.download

import app.download.DownloadTracker.DownloadType
import com.google.android.exoplayer2.offline.Download
import dialog.DialogManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class UpdateRunnable(private val tracker: MediaDownloadTracker) : Runnable {

    override fun run() {
        tracker.launch {
            val downloads = tracker.getAllCurrentDownloads()

            // Only downloads in STATE_DOWNLOADING are handled; any other state is left alone on this
            // pass.
            val stalledDownloads = downloads.filter { it.state == Download.STATE_DOWNLOADING }
            // The repost below sits only in the else branch, so an empty list ends the checks
            // here.
            if (stalledDownloads.isEmpty()) {
                tracker.cancelCacheCheck()
            } else {
                // This flag is shared by the concurrent per-download coroutines. Its compareAndSet
                // lets only the first non-priority failure show the dialog; for example, three
                // stalled downloads give one dialog.
                val errorShown = AtomicBoolean(false)
                // Downloads missing from trackedDownloads are skipped without any callback.
                stalledDownloads.forEach { download ->
                    tracker.trackedDownloads[download.request.id]?.let { pair ->
                        tracker.launch {
                            // While the storage is ready, listeners get progress only and nothing is
                            // requeued or reported as an error.
                            if (tracker.isStorageReady()) {
                                withContext(Dispatchers.IO) {
                                    tracker.listeners.forEach {
                                        // A negative percentage, such as an unset one, is reported
                                        // as 0f.
                                        it.onProgress(
                                            pair.first,
                                            if (download.percentDownloaded < 0)
                                                0f
                                            else
                                                download.percentDownloaded
                                        )
                                    }
                                }
                            } else {
                                // Priority downloads are requeued too, but only non-priority ones
                                // can raise the dialog.
                                tracker.requeueStalledDownloads()

                                if (tracker.getDownloadType(pair.first.trackId.toString()) !=
                                    DownloadType.DOWNLOAD_PRIORITY &&
                                    errorShown.compareAndSet(false, true)
                                ) {
                                    DialogManager.showErrorDialog(tracker.getNotifier(), 404)
                                }
                            }
                        }
                    }
                }

                // This runs right after launching the per-download coroutines, not after they
                // finish.
                if (tracker.cacheCheckScheduled) {
                    tracker.handler.postDelayed(
                        tracker.cacheCheckTask,
                        tracker.optimizeIntervalMs
                    )
                }
            }
        }
    }
}
