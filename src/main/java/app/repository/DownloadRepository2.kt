/*
 * Declares the data contract for downloaded cloud videos and music. It covers looking up and
 * picking cloud items, and recording, listing, searching, counting and deleting downloads. It also
 * covers loading DASH manifests from a path or through a cache. Most reads return Result so
 * callers branch on Success or Failure, while the write methods return nothing.
 */
package app.repository

import android.net.Uri

import com.google.android.exoplayer2.upstream.cache.Cache

import java.util.ArrayList

import app.result.Result
import app.db.entity.CloudVideoEntity
import app.db.entity.CloudVideoView
import app.db.entity.DownloadedVideoInfo
import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import app.settings.AudioQuality

import jp.alvono.recmusic.model.ItemVideo

interface DownloadRepository2 {

    fun getVideoCloud(id: Long): Result<ItemVideo.Cloud>

    suspend fun pickupVideos(): Result<List<ItemVideo.Cloud>>

    /** ダウンロード済み一覧 */
    fun getDownloadedVideoList(): List<DownloadedVideoInfo>

    fun deleteVideo(trackId: Long)

    fun insertDownload(
        item: CloudVideoEntity,
        quality: AudioQuality,
        fileSize: Long,
        playbackHistory: String,
        filePath: String,
        bitrate: Long,
        downloadedAt: Long
    )

    fun updateDownloadPath(id: Long, state: String)

    fun getDownloadedMusic(): Result<List<CloudVideoView>>
    /**  Download Music を検索。 */
    fun searchDownloadedMusic(keyword: String): Result<List<CloudVideoView>>

    /** ダウンロード済み Music 数結果を取得 */
    fun getDownloadedMusicCount(): Result.Success<Long>

    /**
     * Typed as Result.Success, so implementations cannot report a failure through this return
     * value.
     */
    fun getDownloadStatus(): Result.Success<List<Long>>

    fun deleteDownload(id: Long)

    fun getAllDownloads(): Result<List<CloudVideoView>>

    fun clearDownloads()

    fun loadDashManifest(path: Uri): Result<DashManifest>

    /**
     * Returns the manifest directly rather than wrapped in a Result, unlike loadDashManifest.
     */
    fun loadLocalDashManifest(
        channelResolverFactory: com.google.android.exoplayer2.upstream.DataSource.Factory,
        channelResolver: Cache,
        originalDataSource: Uri
    ): DashManifest

    fun saveDownloadList(needed: ArrayList<CloudVideoEntity>)
}
