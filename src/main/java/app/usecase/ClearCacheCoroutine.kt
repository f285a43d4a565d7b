/*
 * Clears downloaded data. It wipes four named download indexes built over the shared database
 * provider and resets both download trackers. It then deletes the stored downloaded music and
 * video records from their repositories.
 */
package app.usecase

import java.io.IOException

import com.google.android.exoplayer2.offline.DefaultDownloadIndex as DownloadIndex
import logging.Logger
import app.repository.clearIndex

/**
 * キャッシュを削除するUseCase。
 *
 * ダウンロード済データのインデックスを破棄し、保存済みの情報を削除する。
 * @property mergeUseCase 各種Repositoryを保有するUseCase
 */
class ClearCacheCoroutine(
    private val mergeUseCase: MergeDownloadInfoUseCase,
) {
    suspend operator fun invoke() {
        val downloader = mergeUseCase.musicIndex
        try {
            DownloadIndex(downloader.databaseProvider, "default_index").clearIndex()
            DownloadIndex(downloader.databaseProvider, "priority_index").clearIndex()
            DownloadIndex(downloader.databaseProvider, "tracked_index").clearIndex()
            DownloadIndex(downloader.databaseProvider, "video_index").clearIndex()
            downloader.downloadTracker.reset()
            downloader.videoDownloadTracker.reset()
        } catch (e: IOException) {
            Logger.crashLogger.log(e)
        }
        mergeUseCase.musicRepository.deleteAllDownloadedCloudMusic()
        mergeUseCase.videoRepository.videoRepository.clearDownloads()
    }
}
