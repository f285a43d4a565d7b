package app.download

import com.google.android.exoplayer2.offline.DownloadRequest
import kotlinx.coroutines.Deferred

internal suspend fun VideoDownloadTracker.enqueuePriorityDownloads(
    downloadList: List<Deferred<Pair<DownloadRequest, AudioDownloadTracker.DownloadType>?>>
) {
    // Awaits each deferred in list order, so enqueue order matches list order; null results are
    // dropped.
    downloadList.mapNotNull {
        it.await()
    }.forEach {
        enqueueDownloadRequest(
            request = it.first,
            downloadType = it.second
        )
    }
}
