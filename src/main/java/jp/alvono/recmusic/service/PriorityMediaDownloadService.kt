/*
 * Download service for the priority download queue that takes its DownloadManager from the
 * injected holder. Its progress notifications open MainActivity through a task back stack.
 * WorkManager schedules its work, and the "priority_download" id serves as both notification
 * channel and work name. Both lateinit fields must be assigned before the manager is requested or
 * the task is removed.
 */
package jp.alvono.recmusic.service

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.TaskStackBuilder
import base.MediaDownloadServiceBase
import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import app.notification.ChannelType
import app.usecase.SessionCleaner
import app.usecase.UseCaseHolder

open class PriorityMediaDownloadService : MediaDownloadServiceBase() {

    lateinit var applicationUseCase: SessionCleaner
    lateinit var downloadManagerUseCase: UseCaseHolder

    override fun getDownloadManager(): DownloadManager {
        // A new manager instance is not created here; the priority index comes from the shared
        // holder.
        return downloadManagerUseCase.service.getInternalPriorityIndex()
    }

    final override fun createNotification(progress: Int, downloads: List<Download>): Notification {
        val appName = getString(R.string.app_name)
        return DownloadNotificationHelper(
            this, "priority_download"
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
        // Sets the inherited flag before clearing playback state once the app's task is swiped
        // away.
        isTaskRemoved = true
        applicationUseCase.clearPlaybackState()
    }

    override fun getScheduler(): WorkManagerScheduler {
        // Goes through an open factory so subclasses can substitute the scheduler; each call
        // builds a new one.
        return createWorkManagerScheduler()
    }

    open fun createWorkManagerScheduler(): WorkManagerScheduler {
        return WorkManagerScheduler(this, "priority_download")
    }
}
