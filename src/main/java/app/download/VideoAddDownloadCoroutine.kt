package app.download

import app.download.DownloadTracker.DownloadType

internal suspend fun VideoDownloadTracker.addDownloadRequest(
    videoId: String,
    downloadType: DownloadType
) {
    // A null result from startVideoDownload means nothing is enqueued.
    startVideoDownload(videoId, downloadType)?.let {
        addDownload(
            downloadRequest = it.first,
            downloadType = it.second
        )
    }
}
