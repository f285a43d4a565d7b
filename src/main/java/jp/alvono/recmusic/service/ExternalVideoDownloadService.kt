/*
 * Points the video download service at the external video index, and schedules its work through
 * WorkManager under the "video_download" tag instead of its parent's tag.
 */
package jp.alvono.recmusic.service

import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler

/**
 * Video download service.
 */
class ExternalVideoDownloadService : VideoDownloadService() {

    override fun getDownloadManager() = downloadManagerUseCase.service.getExternalVideoIndex()

    override fun createScheduler(): WorkManagerScheduler = WorkManagerScheduler(this, VIDEO_TAG)

    companion object {
        const val VIDEO_TAG = "video_download"
    }
}
