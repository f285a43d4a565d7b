package app.usecase

import app.mapping.toModel
import app.repository.CacheDataSourceProvider
import app.repository.DownloadRepository2
import app.result.Result

class VideoUseCase(
    val videoRepository: DownloadRepository2,
    val exoDataSourceRepository: CacheDataSourceProvider
) {
    /**
     * Despite the name, this deletes each listed download one at a time, in order; an empty list
     * does nothing.
     */
    suspend fun loadLicenses(ids: ArrayList<Long>) {
        for (i in ids) videoRepository.deleteVideo(i)
    }

    /**
     * Rewraps the downloaded count as Result<Any>; failures pass through unchanged.
     */
    fun getDownloadedVideos(): Result<Any> = when (val downloadedVideoCount = videoRepository.getDownloadedMusicCount()) {
        is Result.Success -> Result.Success(downloadedVideoCount.value)
        is Result.Failure -> downloadedVideoCount
    }

    /**
     * Every download is converted with toModel; one failed lookup fails the whole list.
     */
    fun getVideos(): Result<List<Any>> = when (val downloads = videoRepository.getAllDownloads()) {
        is Result.Success -> Result.Success(downloads.value.map { it.toModel() })
        is Result.Failure -> downloads
    }
}
