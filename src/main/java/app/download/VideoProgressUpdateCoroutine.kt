package app.download

import app.download.AudioDownloadTracker.DownloadType
import dialog.DialogManager
import jp.alvono.recmusic.model.ItemVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.settings.AudioQuality
import com.google.android.exoplayer2.offline.Download

internal fun VideoDownloadTracker.notifyVideoProgress(
    trackedItem: Pair<ItemVideo.Cloud, AudioQuality>,
    download: Download
) {
    launch {
        // When not paused, pending downloads restart and a 404 dialog shows unless this is a video
        // priority download.
        if (!isPaused()) {
            restartPendingDownloads()

            if (getDownloadType(trackedItem.first.trackId.toString()) !=
                DownloadType.DOWNLOAD_VIDEO_PRIORITY
            ) {
                DialogManager.showErrorDialog(getNotifier(), 404)
            }
        } else {
            // Paused state only reports progress to listeners on the IO dispatcher.
            withContext(Dispatchers.IO) {
                listeners.forEach {
                    it.onDownloadProgress(
                        trackedItem.first,
                        if (download.progressInfo.progress < 0)
                            0f
                        else
                            download.progressInfo.progress
                    )
                }
            }
        }
    }
}
