/*
 * Points the priority media download service at the external priority index and gives its
 * WorkManager scheduler its own tag, so its unique work is kept apart from the other download
 * services.
 */
package jp.alvono.recmusic.service

import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler

/**
 * Priority media download service.
 */
class ExternalPriorityMediaDownloadService : PriorityMediaDownloadService() {

    override fun getDownloadManager() = downloadManagerUseCase.service.getExternalPriorityIndex()

    override fun createWorkManagerScheduler(): WorkManagerScheduler = WorkManagerScheduler(this, PRIORITY_DOWNLOAD_TAG)

    companion object {
        private const val PRIORITY_DOWNLOAD_TAG = "external_priority_download"
    }
}
