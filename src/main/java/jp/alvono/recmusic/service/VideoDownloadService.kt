package jp.alvono.recmusic.service

import android.app.Notification
import android.content.Intent
import base.VideoDownloadServiceBase
import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import jp.alvono.recmusic.R
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import app.notification.ChannelType
import app.notification.Notice
import app.usecase.SessionCleaner
import app.usecase.UseCaseHolder

/**
 * Video download service on internal storage; ExternalVideoDownloadService runs the same on
 * external storage. Unlike the priority service it runs in the foreground with a progress
 * notification on the video download channel.
 */
open class VideoDownloadService : VideoDownloadServiceBase(
    NOTIFICATION_ID,
    1000L,
    VIDEO_DOWNLOAD_CHANNEL_ID,
    R.string.notification_channel_name_video_download,
    0
) {

    lateinit var applicationUseCase: SessionCleaner
    lateinit var downloadManagerUseCase: UseCaseHolder

    override fun getDownloadManager(): DownloadManager {
        return downloadManagerUseCase.service.getInternalVideoIndex()
    }

    final override fun createNotification(progress: Int, downloads: List<Download>): Notification {
        return DownloadNotificationHelper(
            this, VIDEO_DOWNLOAD_CHANNEL_ID
        ).buildProgressNotification(
            this,
            R.drawable.ic_notification,
            CHANNEL_INFO.createPendingIntent(this),
            null, downloads, progress
        )
    }

    final override fun onTaskRemoved(rootIntent: Intent) {
        // The flag is set before the playback state is cleared.
        isTaskRemoved = true
        applicationUseCase.clearPlaybackState()
    }

    override fun getScheduler(): WorkManagerScheduler = createScheduler()

    /**
     * Open so ExternalVideoDownloadService can use its own tag; a new scheduler is built on every
     * call.
     */
    open fun createScheduler(): WorkManagerScheduler = WorkManagerScheduler(this, VIDEO_DOWNLOAD_CHANNEL_ID)

    companion object {
        val CHANNEL_INFO = Notice.VideoDownloadNotice()
        val VIDEO_DOWNLOAD_CHANNEL_ID = ChannelType.VIDEO_DOWNLOAD.id

        /**
         * One above the channel's request code, as the audio download service numbers its own.
         */
        val NOTIFICATION_ID = CHANNEL_INFO.requestCode + 1
    }
}
