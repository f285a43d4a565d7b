/*
 * Video-side download service for the priority queue, backed by the holder's priority video index.
 * It builds progress notifications that reopen MainActivity through a back stack. On task removal
 * it clears playback state, and it schedules pending work through WorkManager. The
 * "priority_video_download" id is given to the base constructor, the notification helper and the
 * scheduler. The two lateinit use cases must be set before the base class requests the manager or
 * the task is removed; otherwise access throws UninitializedPropertyAccessException.
 */
package jp.alvono.recmusic.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import base.VideoDownloadServiceBase
import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import app.notification.ChannelType
import app.usecase.SessionCleaner
import app.usecase.UseCaseHolder

open class PriorityVideoDownloadService : VideoDownloadServiceBase(
    0,
    0L,
    "priority_video_download",
    R.string.exo_download_notification_channel_name,
    1
) {

    lateinit var applicationUseCase: SessionCleaner
    lateinit var downloadManagerUseCase: UseCaseHolder

    override fun getDownloadManager(): DownloadManager {
        // Points to the video index, so video downloads stay separate from the media priority
        // queue.
        return downloadManagerUseCase.service.getInternalPriorityVideoIndex()
    }

    final override fun createNotification(progress: Int, downloads: List<Download>): Notification {
        val appName = getString(R.string.app_name)
        return DownloadNotificationHelper(
            this, "priority_video_download"
        ).buildProgressNotification(
            this,
            R.drawable.ic_notification,
            TaskStackBuilder.create(this)
                .addNextIntent(MainActivity.IntentFactory.createIntent(this))
                .getPendingIntent(
                    ChannelType.DOWNLOAD.hashCode(),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                ) as PendingIntent,
            null, downloads, progress
        )
    }

    final override fun onTaskRemoved(rootIntent: Intent) {
        // The flag is set first, and then shared playback state is cleared.
        isTaskRemoved = true
        applicationUseCase.clearPlaybackState()
    }

    override fun getScheduler(): WorkManagerScheduler {
        return createWorkManagerScheduler()
    }

    open fun createWorkManagerScheduler(): WorkManagerScheduler {
        // Overridable so tests or subclasses can supply another scheduler.
        return WorkManagerScheduler(this, "priority_video_download")
    }
}
