/*
 * Points the priority video download service at the external priority video index and gives its
 * WorkManager scheduler its own tag, so its unique work is kept apart from the other download
 * services.
 */
package jp.alvono.recmusic.service

import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler

/**
 * Priority video download service.
 */
class ExternalPriorityVideoDownloadService : PriorityVideoDownloadService() {

    override fun getDownloadManager() = downloadManagerUseCase.service.getExternalPriorityVideoIndex()

    override fun createWorkManagerScheduler(): WorkManagerScheduler = WorkManagerScheduler(this, PRIORITY_VIDEO_DOWNLOAD_TAG)

    companion object {
        private const val PRIORITY_VIDEO_DOWNLOAD_TAG = "external_priority_video_download"
    }
}
