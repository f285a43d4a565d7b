/*
 * Awaits every deferred request in list order and drops null results. The rest are added as
 * downloads only after all have completed, because mapNotNull finishes before forEach starts.
 */
package app.download

import com.google.android.exoplayer2.offline.DownloadRequest
import kotlinx.coroutines.Deferred

internal suspend fun VideoDownloadTracker.enqueuePriorityDownloads(
    downloadList: List<Deferred<Pair<DownloadRequest, DownloadTracker.DownloadType>?>>
) {
    downloadList.mapNotNull {
        it.await()
    }.forEach {
        addDownload(
            downloadRequest = it.first,
            downloadType = it.second
        )
    }
}
