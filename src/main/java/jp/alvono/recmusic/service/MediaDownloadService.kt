/*
 * Runs downloads from the internal default index and shows a progress notice built by
 * createNotification from the first download's name. A listener attached in onCreate posts a
 * separate completed or failed notice. Subclasses change the index through getDownloadManager and
 * the WorkManager tag through createScheduler. Both lateinit fields must be set before onCreate
 * runs, because onCreate reads downloadManagerUseCase.
 */
package jp.alvono.recmusic.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.util.Util
import jp.alvono.recmusic.R
import app.notification.ChannelType
import app.notification.Notice
import base.MediaDownloadServiceBase
import com.google.android.exoplayer2.ui.DownloadNotificationHelper
import app.usecase.SessionCleaner
import app.usecase.UseCaseHolder

/**
 * Media download service.
 */
open class MediaDownloadService : MediaDownloadServiceBase(NOTIFICATION_ID_BASE, 1000L, DOWNLOAD_CHANNEL_ID, R.string.notification_channel_name_download, 0) {

    /**
     * Acts only on completed and failed states; any other state leaves notification null, so
     * nothing is posted.
     */
    private val downloadListener = object : DownloadManager.Listener {
        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            val builder = DownloadNotificationHelper(this@MediaDownloadService, DOWNLOAD_CHANNEL_ID)
            var notification: Notification? = null
            // The request data carries the item's name as UTF-8 bytes, decoded the same way as in
            // createNotification.
            val itemName = Util.fromUtf8Bytes(download.request.data)
            when (download.state) {
                Download.STATE_COMPLETED -> notification = builder.buildDownloadCompletedNotification(
                        this@MediaDownloadService,
                        R.drawable.ic_notification,
                        CHANNEL_INFO.createPendingIntent(this@MediaDownloadService),
                        getString(R.string.notification_download_completed, itemName)
                )
                Download.STATE_FAILED -> notification = builder.buildDownloadFailedNotification(
                        this@MediaDownloadService,
                        R.drawable.ic_notification,
                        CHANNEL_INFO.createPendingIntent(this@MediaDownloadService),
                        getString(R.string.notification_download_failed, itemName)
                )
                else -> {
                }
            }
            if (notification != null) {
                // Every result notice reuses this one id, so a newer completed or failed notice
                // replaces the previous one instead of stacking; for example, a request code of 4
                // gives a base of 5 and an id of 7.
                val notificationId = NOTIFICATION_ID_BASE + 2
                (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                        notificationId,
                        notification)
            }
        }
    }

    override fun getDownloadManager() = downloadManagerUseCase.service.getInternalDefaultIndex()

    final override fun createNotification(notificationId: Int, downloads: List<Download>): Notification {
        // With no downloads the title is just the message. Otherwise only the first download is
        // named, followed by "を", so "Song" yields "Songを" plus the message.
        val title = if (downloads.isEmpty()) {
            getString(R.string.notification_download_message)
        } else {
            Util.fromUtf8Bytes(downloads.first().request.data) + "を" +
                    getString(R.string.notification_download_message)
        }
        return DownloadNotificationHelper(this, DOWNLOAD_CHANNEL_ID).buildProgressNotification(
                this,
                R.drawable.ic_notification,
                CHANNEL_INFO.createPendingIntent(this),
                title, downloads, notificationId)
    }

    /**
     * Builds a new scheduler on every call, delegating to the overridable createScheduler so that
     * subclasses change only the tag.
     */
    override fun getScheduler(): WorkManagerScheduler = createScheduler()

    /**
     * The default tag is the download channel id.
     */
    open fun createScheduler(): WorkManagerScheduler = WorkManagerScheduler(this, DOWNLOAD_CHANNEL_ID)

    override fun onCreate() {
        super.onCreate()

        // Registered here and removed in onTaskRemoved or onDestroy, so completion notices stop once
        // the task is swiped away or the service is destroyed.
        getDownloadManager().addListener(downloadListener)
    }

    /**
     * Marked final so that subclasses keep this sequence. It detaches the listener and clears
     * playback state without calling the superclass.
     */
    final override fun onTaskRemoved(rootIntent: Intent) {
        isTaskRemoved = true

        val downloadManager = getDownloadManager()
        downloadManager.removeListener(downloadListener)

        applicationUseCase.clearPlaybackState()
    }

    override fun onDestroy() {
        getDownloadManager().removeListener(downloadListener)
        super.onDestroy()
    }

    /**
     * Both fields are assigned from outside the class; reading either one before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var applicationUseCase: SessionCleaner
    lateinit var downloadManagerUseCase: UseCaseHolder

    companion object {
        /**
         * Its two strings are empty; here only the pending intent and the requestCode are used.
         */
        val CHANNEL_INFO = Notice.DownloadNotice("", "")
        val DOWNLOAD_CHANNEL_ID = ChannelType.DOWNLOAD.id

        /**
         * The base id is the notice's request code plus one, and result notices use this base plus
         * two.
         */
        val NOTIFICATION_ID_BASE = CHANNEL_INFO.requestCode + 1
    }
}
