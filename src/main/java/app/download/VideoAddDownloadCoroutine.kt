package app.download

import app.download.AudioDownloadTracker.DownloadType

internal suspend fun VideoDownloadTracker.addDownloadRequest(
    videoId: String,
    downloadType: DownloadType
) {
    // A null result from createDownloadQueueItem means nothing is enqueued.
    createDownloadQueueItem(videoId, downloadType)?.let {
        enqueueDownloadRequest(
            request = it.first,
            downloadType = it.second
        )
    }
}
