package app.repository

import app.settings.StorageLocation
import n4.c_2

/**
 * Abstracts clearing downloads and listing completed downloads whose content is absent from a
 * cache.
 */
interface DownloadRepository {
    fun clearDownloads()
    fun getUncachedVideoDownloads(cacheSaveLocation: StorageLocation): ArrayList<c_2>
    fun getUncachedMusicDownloads(cacheSaveLocation: StorageLocation): ArrayList<c_2>
}
