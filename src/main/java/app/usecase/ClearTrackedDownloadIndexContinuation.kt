/*
 * Untracks the given music ids in the owner's download tracker and deletes their stored downloads.
 */
package app.usecase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ClearTrackedDownloadIndexContinuation(
    private val owner: DownloadUseCase,
    private val targetIds: List<Long>
) {
    fun invokeSuspend() {
        val downloadTracker = owner.downloadTracker
        targetIds.forEach { musicId ->
            // Only ids that were still tracked get their stored download removed
            if (downloadTracker.trackedDownloads.remove(musicId.toString()) != null) {
                // Fire-and-forget on IO, so this returns before the store changes; a repeated id
                // is no longer tracked and launches nothing.
                downloadTracker.launch(Dispatchers.IO) {
                    downloadTracker.downloadIndexStore.removeDownload(musicId.toString())
                }
            }
        }
    }

}
