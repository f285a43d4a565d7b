package app.repository

import app.settings.StorageLocation
import com.google.android.exoplayer2.offline.Download

/**
 * Abstracts clearing downloads and listing completed downloads whose content is absent from a
 * cache.
 */
interface DownloadRepository {
    fun clearDownloads()
    fun getUncachedVideoDownloads(cacheSaveLocation: StorageLocation): ArrayList<Download>
    fun getUncachedMusicDownloads(cacheSaveLocation: StorageLocation): ArrayList<Download>
}
