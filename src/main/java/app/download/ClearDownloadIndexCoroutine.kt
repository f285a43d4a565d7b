/*
 * Removes one entry from the tracker's download index, keyed by the stringified ID.
 */
package app.download

class ClearDownloadIndexCoroutine(
    private val tracker: DownloadTracker,
    private val downloadId: Long
) {
    fun run() = tracker.downloadIndexStore.removeDownload(downloadId.toString())
}
