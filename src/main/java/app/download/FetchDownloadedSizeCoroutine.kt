package app.download

/**
 * Suspends to fetch cloud music IDs from the tracker's media repository.
 */
class FetchDownloadedSizeCoroutine(private val tracker: MediaDownloadTracker) {
    suspend fun run() = tracker.mediaRepository.getCloudMusicIds()
}
