package app.download

import app.download.DownloadTracker.DownloadType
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
        // When the storage is not ready, pending downloads restart and the storage dialog (404) shows
        // unless this is a video priority download.
        if (!isStorageReady()) {
            restartPendingDownloads()

            if (getDownloadType(trackedItem.first.trackId.toString()) !=
                DownloadType.DOWNLOAD_VIDEO_PRIORITY
            ) {
                DialogManager.showErrorDialog(notifier, 404)
            }
        } else {
            // With the storage ready, progress is only reported to listeners on the IO dispatcher.
            withContext(Dispatchers.IO) {
                listeners.forEach {
                    it.onDownloadProgress(
                        trackedItem.first,
                        if (download.percentDownloaded < 0)
                            0f
                        else
                            download.percentDownloaded
                    )
                }
            }
        }
    }
}
