/*
 * Connects the music and video download trackers to the download managers and reports which
 * downloads have no content length in a cache. The two uncached queries read different sources:
 * videos use only completed downloads checked against the save cache, while music uses all
 * download records checked against the regular cache. Cache entries are looked up by each download
 * request's URI string. The deleteCache overloads remove a download through the tracker of its own
 * type, using the track id as the download id.
 */
package app.repository

import app.download.MediaDownloadTracker
import app.download.VideoDownloadTracker
import app.settings.StorageLocation
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.ItemVideo

class DownloadRepositoryImpl(
    private val downloadTracker: MediaDownloadTracker,
    private val videoDownloadTracker: VideoDownloadTracker,
    private val downloadCacheRepository: CacheProvider,
    private val downloadManagerRepository: TrackRepository
) : DownloadRepository {

    /**
     * Despite the name, this removes nothing: it registers the music tracker on the default and
     * priority indexes and the video tracker on the video and priority video indexes.
     */
    override fun clearDownloads() {
        val musicDownloadManager = downloadManagerRepository.getDefaultIndex()
        val otherMusicDownloadManager = downloadManagerRepository.getPriorityIndex()
        val videoDownloadManager = downloadManagerRepository.getVideoIndex()
        val otherVideoDownloadManager = downloadManagerRepository.getPriorityVideoIndex()
        musicDownloadManager.addListener(downloadTracker)
        otherMusicDownloadManager.addListener(downloadTracker)
        videoDownloadManager.addListener(videoDownloadTracker)
        otherVideoDownloadManager.addListener(videoDownloadTracker)
    }

    override fun getUncachedVideoDownloads(cacheSaveLocation: StorageLocation): ArrayList<Download> {
        // The return inside these inline also blocks leaves the whole function, so the built list
        // is the result.
        videoDownloadTracker.queryCompletedDownloads()
            .also { videoDownloads ->
                downloadCacheRepository.getSaveCache(cacheSaveLocation)
                    .also { cache ->
                        return ArrayList<Download>().apply {
                            videoDownloads.forEach { videoDownload ->
                                if (-1L == ContentMetadata.getContentLength(cache.getContentMetadata(videoDownload.request.uri.toString()))) {
                                    add(videoDownload)
                                }
                            }
                        }
                    }
            }
    }

    override fun getUncachedMusicDownloads(cacheSaveLocation: StorageLocation): ArrayList<Download> {
        // Unlike the video query, this takes every download record, not only completed ones.
        downloadTracker.loadAllDownloadRecords().also { uncachedDownloads ->
            downloadCacheRepository.getCache(cacheSaveLocation)
                .also { cache ->
                    return ArrayList<Download>().apply {
                        uncachedDownloads.forEach { musicDownload ->
                            if (-1L == ContentMetadata.getContentLength(cache.getContentMetadata(musicDownload.request.uri.toString()))) {
                                add(musicDownload)
                            }
                        }
                    }
                }
        }
    }

    /** The tracker removes the download of its own type (a running one of that type stays). */
    override fun deleteCache(itemMusic: ItemMusic.Cloud) {
        // The track id in decimal string form is the download id, so it must match the id the
        // download was started with.
        val id = itemMusic.trackId.toString()
        downloadTracker.removeDownload(id, downloadTracker.getDownloadType(id))
    }

    override fun deleteCache(itemVideo: ItemVideo.Cloud) {
        val id = itemVideo.trackId.toString()
        // The type is read from the tracker and passed back so the removal matches how the
        // download was recorded.
        videoDownloadTracker.removeDownload(id, videoDownloadTracker.getDownloadType(id))
    }
}
