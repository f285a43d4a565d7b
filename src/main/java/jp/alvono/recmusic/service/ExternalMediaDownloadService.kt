/*
 * Points the default media download service at the external default index, and schedules its work
 * through WorkManager under the "download" tag instead of its parent's channel-id tag.
 */
package jp.alvono.recmusic.service

import com.google.android.exoplayer2.ext.workmanager.WorkManagerScheduler

/**
 * Media download service.
 */
class ExternalMediaDownloadService : MediaDownloadService() {

    override fun getDownloadManager() = downloadManagerUseCase.service.getExternalDefaultIndex()

    override fun createScheduler(): WorkManagerScheduler = WorkManagerScheduler(this, DOWNLOAD_TAG)

    companion object {
        const val DOWNLOAD_TAG = "download"
    }
}
