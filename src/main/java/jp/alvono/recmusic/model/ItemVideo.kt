/*
 * Models a playable video as either a streamed catalogue entry (Cloud) or an item stored on the
 * device (Local), with title, artist, thumbnail and duration shared through the base type. Cloud
 * values are built by merging an API response with optional download info, and can be turned into
 * a database entity for caching. The extension functions below choose the playable address for
 * each variant and give a shorter way to call the entity conversion.
 */
package jp.alvono.recmusic.model

import app.db.entity.CloudVideoEntity
import app.db.entity.DownloadedVideoInfo
import app.net.StringUtils
import java.io.Serializable
import jp.alvono.recmusic.data.api.response.ResponseDataVideo

/**
 * Because the class is sealed, the when in mediaUri covers every case without an else branch, so
 * adding a subclass forces that function to be updated.
 */
sealed class ItemVideo : Serializable {
    abstract val videoTitle: String
    abstract val artistId: Long
    abstract val artistName: String
    abstract val thumbnail: String
    abstract val duration: Long

    // 配信再生用のクラス
    data class Cloud(
        val trackId: Long,
        override val videoTitle: String,
        override val artistId: Long,
        override val artistName: String,
        val tieup: String,
        override val thumbnail: String,
        override val duration: Long,
        val onetimeUrl: String,
        var isFavorite: Boolean,
        val isNewArrival: Boolean = false,
        var isDownloaded: Boolean = false,
        var downloadedFileSize: Long,
        var downloadUrl: String,
        var offlineLicense: String,
        var downloadedAudioBitrate: Long,
        var downloadedVideoBitrate: Long,
    ) : ItemVideo() {

        /**
         * Holds the converters, called as ItemVideo.Cloud.convert...; the two response overloads
         * differ only in whether isNewArrival is copied.
         */
        companion object {
            /**
             * Maps only the catalogue fields; download state, new-arrival flag and bitrates are
             * not stored. Reading columns are derived from title and artist name via
             * StringUtils.normalize with mode 2. Favorite is stored as 1 or 0, and updateDate is
             * stamped with the current time on each conversion.
             */
            fun convertItemVideoToRoomEntity(itemVideo: Cloud): CloudVideoEntity {
                return CloudVideoEntity(
                    trackId = itemVideo.trackId,
                    title = itemVideo.videoTitle,
                    videoSortKey = StringUtils.normalize(itemVideo.videoTitle, 2),
                    artistId = itemVideo.artistId,
                    artistName = itemVideo.artistName,
                    artistSortKey = StringUtils.normalize(itemVideo.artistName, 2),
                    playTime = itemVideo.duration,
                    tieup = itemVideo.tieup,
                    imageUrl = itemVideo.thumbnail,
                    onetimeUrl = itemVideo.onetimeUrl,
                    isFavorite = if (itemVideo.isFavorite) 1 else 0,
                    updateDate = System.currentTimeMillis() // 最終取得日時を登録
                )
            }

            /**
             * Missing response fields fall back to fixed values: ids become -1, strings become
             * empty and duration becomes 0. isNewArrival is not passed here, so it stays at its
             * default of false. A null downloadedVideo means not downloaded. For example, a
             * response with a null trackId and no download gives trackId -1, isDownloaded false,
             * downloadUrl "" and both bitrates 0.
             */
            fun convertResponseVideoToItemVideo(
                cloudVideo: ResponseDataVideo.Common,
                downloadedVideo: DownloadedVideoInfo?
            ): Cloud {
                return Cloud(
                    trackId = cloudVideo.trackId ?: -1,
                    videoTitle = cloudVideo.videoTitle ?: "",
                    artistId = cloudVideo.artistId ?: -1,
                    artistName = cloudVideo.artistName ?: "",
                    tieup = cloudVideo.tieup ?: "",
                    thumbnail = cloudVideo.imageUrl ?: "",
                    duration = cloudVideo.playTime ?: 0L,
                    onetimeUrl = cloudVideo.onetimeUrl ?: "",
                    isFavorite = cloudVideo.isFavorite ?: false,
                    isDownloaded = downloadedVideo != null,
                    downloadedFileSize = downloadedVideo?.fileSize ?: 0L,
                    downloadUrl = downloadedVideo?.downloadUrl ?: "",
                    offlineLicense = downloadedVideo?.offlineLicense ?: "",
                    downloadedAudioBitrate = downloadedVideo?.downloadedAudioBitrate ?: 0L,
                    downloadedVideoBitrate = downloadedVideo?.downloadedVideoBitrate ?: 0L,
                )
            }
            /**
             * Same mapping as the Common overload, but isNewArrival is also copied from the
             * response. A new Cloud field must be mapped in both overloads, or it silently keeps
             * its default here.
             */
            fun convertResponseVideoToItemVideo(
                cloudVideo: ResponseDataVideo.ArtistDetail,
                downloadedVideo: DownloadedVideoInfo?
            ): Cloud {
                return Cloud(
                    trackId = cloudVideo.trackId ?: -1,
                    videoTitle = cloudVideo.videoTitle ?: "",
                    artistId = cloudVideo.artistId ?: -1,
                    artistName = cloudVideo.artistName ?: "",
                    tieup = cloudVideo.tieup ?: "",
                    thumbnail = cloudVideo.imageUrl ?: "",
                    duration = cloudVideo.playTime ?: 0L,
                    onetimeUrl = cloudVideo.onetimeUrl ?: "",
                    isFavorite = cloudVideo.isFavorite ?: false,
                    isNewArrival = cloudVideo.isNewArrival ?: false,
                    isDownloaded = downloadedVideo != null,
                    downloadedFileSize = downloadedVideo?.fileSize ?: 0L,
                    downloadUrl = downloadedVideo?.downloadUrl ?: "",
                    offlineLicense = downloadedVideo?.offlineLicense ?: "",
                    downloadedAudioBitrate = downloadedVideo?.downloadedAudioBitrate ?: 0L,
                    downloadedVideoBitrate = downloadedVideo?.downloadedVideoBitrate ?: 0L,
                )
            }
        }
    }

    // ローカル再生用のクラス
    data class Local(
        val msMediaId: Long,
        override val videoTitle: String,
        override val artistId: Long,
        override val artistName: String,
        override val thumbnail: String,
        override val duration: Long,
        val contentUri: String
    ) : ItemVideo()

}

/**
 * Cloud returns onetimeUrl, which is an empty string when the response had none. Local returns its
 * contentUri.
 */
fun ItemVideo.mediaUri(): String =
    when (this) {
        is ItemVideo.Cloud -> onetimeUrl
        is ItemVideo.Local -> contentUri
    }

/**
 * Each call stamps a fresh updateDate, so two entities made from the same item are not equal.
 */
fun ItemVideo.Cloud.toRoomEntity(): CloudVideoEntity =
    ItemVideo.Cloud.convertItemVideoToRoomEntity(this)
