package jp.alvono.recmusic.service

import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler
import player.PriorityVideoDownloadServiceBase

/**
 * Priority video download service.
 */
class ExternalPriorityVideoDownloadService : PriorityVideoDownloadServiceBase() {

    /**
     * Priority video downloads get a dedicated manager apart from both priority audio and plain
     * video.
     */
    override fun getDownloadManager() = downloadManagerUseCase.service.priorityVideoDownloadManager

    /**
     * The unique tag keeps this service's WorkManager requirements from colliding with sibling
     * services.
     */
    override fun createScheduler(): WorkManagerScheduler = WorkManagerScheduler(this, PRIORITY_VIDEO_DOWNLOAD_TAG)

    companion object {
        private const val PRIORITY_VIDEO_DOWNLOAD_TAG = "external_priority_video_download"
    }
}
