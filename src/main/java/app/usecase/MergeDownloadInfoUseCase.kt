/*
 * Reconciles locally recorded downloads with the download lists the repositories report,
 * separately for music and for video. Each merge method gathers local ids and repository ids,
 * keeps the ids that only one side holds, and appends the ids the downloader returns for the
 * resolved storage location to both sides. It then removes completed local downloads for one list
 * and hands the other list to the repository. mergeTrackedDownloadIndex compares the tracker's
 * completed-state index with the tracker's download records and clears or adds index entries.
 */
package app.usecase

import app.result.Result
import app.settings.StorageLocation
import app.download.ClearDownloadIndexCoroutine
import app.repository.DownloadRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.google.android.exoplayer2.offline.Download

class MergeDownloadInfoUseCase(
    val musicRepository: MusicUseCase,
    val videoRepository: VideoUseCase,
    private val storageSettings: SettingsUseCase2,
    val musicIndex: DownloadUseCase,
    private val videoIndex : UseCaseDependencies,
    val downloader: DownloadRepository
) {

    /**
     * Runs on the IO dispatcher; a failed result is rethrown, so the caller's merge stops before
     * anything is removed.
     */
    suspend fun fetchDownloadedCloudMusicsIds(): List<Long> =
        withContext(Dispatchers.IO) {
            when (val result = musicRepository.getDownloadedCloudMusicIds()) {
                is Result.Success -> result.value
                is Result.Failure -> throw result.exception
            }
        }

    suspend fun fetchDownloadedCloudVideoIds(): List<Long> =
        withContext(Dispatchers.IO) {
            videoRepository.videoRepository.getDownloadStatus().value
        }

    /**
     * A failed settings lookup falls back to internal storage instead of failing the merge.
     */
    fun resolveStorageLocation(): StorageLocation =
        when (val result = storageSettings.getEqualizerSettings()) {
            is Result.Success -> result.value
            is Result.Failure -> StorageLocation.INTERNAL_STORAGE
        }

    /**
     * Record ids that do not parse as Long are dropped silently.
     */
    fun collectDownloadedMusicIds(): List<Long> {
        val musicIds = musicIndex.downloadTracker.loadAllDownloadRecords()
            .mapNotNull { it.request.id.toLongOrNull() }

        return musicIds
    }


    suspend fun mergeCloudMusicDownloads() {
        val localMediaIds = collectDownloadedMusicIds()
        val cloudMediaIds = fetchDownloadedCloudMusicsIds()

        // Local ids missing from the cloud list; for example, local [1,2,3] and cloud [2,4] give
        // [1,3] here and [4] on the next line.
        var naIds : MutableList<Long>  = localMediaIds.filterNot { it in cloudMediaIds }.toMutableList()
        var netaskaIds : MutableList<Long>  =  cloudMediaIds.filterNot { it in localMediaIds }.toMutableList()

        // An empty result becomes null, so nothing is appended in that case.
        val cachedMediaIds = downloader.getUncachedMusicDownloads(resolveStorageLocation())
            .mapNotNull { it.request.id.toLongOrNull() }
            .takeIf { it.isNotEmpty() }

        if (cachedMediaIds != null) {
            // Ids are appended to both lists, skipping any already present; with the lists above
            // and downloader ids [5], the lists become [1,3,5] and [4,5].
            naIds.addAll(cachedMediaIds.filterNot { it in naIds })
            netaskaIds.addAll(cachedMediaIds.filterNot { it in netaskaIds })
        }

        naIds.forEach { mediaId ->
            val sentedMid = mediaId.toString()
            // Only ids the tracker holds as completed are removed, each with its own download
            // type.
            if (musicIndex.downloadTracker.isCompleted(sentedMid)) {
                musicIndex.downloadTracker.removeDownload(
                    sentedMid,
                    musicIndex.downloadTracker.getDownloadType(sentedMid)
                )
            }
        }

        // Every id left only on the cloud side, plus the downloader's ids, is passed for deletion
        // in one call.
        musicRepository.deleteDownloadedCloudMusicList(netaskaIds)
    }

    /**
     * Follows the same steps as the music merge, but reads the completed downloads from the video
     * preferences.
     */
    suspend fun mergeCloudVideoDownloads() {
        val localMediaIds = videoIndex.preferences.queryCompletedDownloads()
            .mapNotNull { it.request.id.toLongOrNull() }
        val cloudMediaIds = fetchDownloadedCloudVideoIds()
        var naIds: MutableList<Long> = localMediaIds.filterNot { it in cloudMediaIds }.toMutableList()
        var netaskaIds: MutableList<Long> = cloudMediaIds.filterNot { it in localMediaIds }.toMutableList()

        val cachedMediaIds = downloader.getUncachedVideoDownloads(resolveStorageLocation())
            .mapNotNull { it.request.id.toLongOrNull() }
            .takeIf { it.isNotEmpty() }

        if (cachedMediaIds != null) {
            naIds.addAll(cachedMediaIds.filterNot { it in naIds })
            netaskaIds.addAll(cachedMediaIds.filterNot { it in netaskaIds })
        }

        // As with music, only ids the preferences hold as completed are removed.
        naIds.forEach { mediaId ->
            val sentMid = mediaId.toString()
            if (videoIndex.preferences.isCompleted(sentMid)) {
                videoIndex.preferences.removeDownload(
                    sentMid,
                    videoIndex.preferences.getDownloadType(sentMid)
                )
            }
        }

        // The list is copied into an ArrayList before it is passed on.
        videoRepository.loadLicenses(ArrayList(netaskaIds))
    }

    suspend fun mergeTrackedDownloadIndex() {
        val localMediaIds = collectDownloadedMusicIds()
        val trackedDownloads = mutableListOf<Download>()

        // 3 is the completed download state
        musicIndex.downloadTracker.downloadIndexStore.getDownloads(3).use { cursor ->
            while (cursor.moveToNext()) {
                trackedDownloads.add(cursor.download)
            }
        }

        // Index entries are compared with the tracker's records both ways: stale entries lack a
        // record, and missing ones have a record but no completed index entry.
        val trackedMediaIds = trackedDownloads.toList().mapNotNull { it.request.id.toLongOrNull() }
        val staleTrackedIds = trackedMediaIds.filterNot { it in localMediaIds }
        val missingTrackedIds = localMediaIds.filterNot { it in trackedMediaIds }

        // Each stale id is cleared one at a time on the IO dispatcher.
        if (staleTrackedIds.isNotEmpty()) {
            withContext(Dispatchers.IO) {
                staleTrackedIds.forEach { mediaId ->
                    ClearDownloadIndexCoroutine(musicIndex.downloadTracker, mediaId).run()
                }
            }
        }

        // When no entries are missing, the method returns without calling the add step.
        if (missingTrackedIds.isEmpty()) {
            return
        }

        withContext(Dispatchers.IO) {
            AddTrackDownloadIndexLambda(musicIndex, missingTrackedIds)()
        }
    }
}
