/*
 * Asks startVideoDownload for a video-priority request and returns its request and type pair, or
 * null, as that call gives.
 */
package app.download

import app.download.DownloadTracker.DownloadType
import com.google.android.exoplayer2.offline.DownloadRequest

internal suspend fun VideoDownloadTracker.addPriorityDownload(
    videoId: String
): Pair<DownloadRequest, DownloadType>? {
    return startVideoDownload(
        id = videoId,
        downloadType = DownloadType.DOWNLOAD_VIDEO_PRIORITY
    )
}
