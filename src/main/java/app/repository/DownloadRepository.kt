package app.repository

import app.settings.StorageLocation
import com.google.android.exoplayer2.offline.Download
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo

/**
 * Abstracts clearing downloads and listing completed downloads whose content is absent from a
 * cache.
 */
interface DownloadRepository {
    fun clearDownloads()
    fun getUncachedVideoDownloads(cacheSaveLocation: StorageLocation): ArrayList<Download>
    fun getUncachedMusicDownloads(cacheSaveLocation: StorageLocation): ArrayList<Download>

    /** Removes the downloaded (cached) track: the context menu's "delete cache" of one song. */
    fun deleteCache(itemMusic: ItemMusic.Cloud)

    /** Removes the downloaded (cached) video: the context menu's "delete cache" of one video. */
    fun deleteCache(itemVideo: ItemVideo.Cloud)
}
