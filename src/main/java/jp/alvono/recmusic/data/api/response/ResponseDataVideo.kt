/*
 * Models a video record from an API response as three variants that share nine nullable fields,
 * and converts any variant into either the UI item ItemVideo.Cloud or the database row
 * CloudVideoEntity. Both converters in the companion object read only the shared fields, so each
 * variant's extra value (playCount or isNewArrival) is not carried into either output. Every
 * missing value is replaced with a default during conversion, so the results hold no nulls from
 * the response. The item conversion also merges optional local download details, while the entity
 * conversion adds reading-based sort keys and a timestamp. No state is kept between calls.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.CloudVideoEntity
import app.db.entity.DownloadedVideoInfo
import app.net.StringUtils
import jp.alvono.recmusic.model.ItemVideo

/**
 * レスポンス動画データ
 */
sealed class ResponseDataVideo {
    /**
     * Every field is nullable, so any one of them can be absent from a response; the converters
     * below supply the defaults, such as -1 for a missing id and "" for missing text.
     */
    abstract val trackId: Long?
    abstract val videoTitle: String?
    abstract val artistId: Long?
    abstract val artistName: String?
    abstract val imageUrl: String?
    abstract val playTime: Long?
    abstract val tieup: String?
    abstract val onetimeUrl: String?
    abstract val isFavorite: Boolean?

    /**
     * （ランキング用）レスポンス動画アイテム
     */
    data class Ranking(
        override val trackId: Long?,
        override val videoTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val imageUrl: String?,
        override val playTime: Long?,
        override val tieup: String?,
        override val onetimeUrl: String?,
        override val isFavorite: Boolean?,
        val playCount: Int?
    ) : ResponseDataVideo()

    /**
     * （アーティスト用）レスポンス動画アイテム
     */
    data class ArtistDetail(
        override val trackId: Long?,
        override val videoTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val imageUrl: String?,
        override val playTime: Long?,
        override val tieup: String?,
        override val onetimeUrl: String?,
        override val isFavorite: Boolean?,
        val isNewArrival: Boolean?
    ) : ResponseDataVideo()

    /**
     * レスポンス動画アイテム
     */
    data class Common(
        override val trackId: Long?,
        override val videoTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val imageUrl: String?,
        override val playTime: Long?,
        override val tieup: String?,
        override val onetimeUrl: String?,
        override val isFavorite: Boolean?,
    ) : ResponseDataVideo()

    /**
     * Both functions take the sealed base type, so every variant is converted the same way and its
     * variant-specific field is ignored.
     */
    companion object {
        /**
         * Convert to ItemVideo.Cloud
         */
        fun convertResponseVideoToItemVideo(
            cloudVideo: ResponseDataVideo,
            downloadedVideo: DownloadedVideoInfo?
        ): ItemVideo.Cloud {
            // Inside this block the bare names resolve to cloudVideo's properties, while
            // downloadedVideo still refers to the function parameter.
            with(cloudVideo) {
                // A null trackId or artistId becomes -1, and a null playTime becomes a duration of
                // 0. When downloadedVideo is null, isDownloaded is false and every download field
                // falls back to 0 or "", so passing null gives downloadedFileSize 0 and
                // downloadUrl "". isDownloaded depends only on whether that object is present, not
                // on what it contains.
                return ItemVideo.Cloud(
                    trackId = (trackId ?: -1L).toLong(),
                    videoTitle = videoTitle ?: "",
                    artistId = (artistId ?: -1L).toLong(),
                    artistName = artistName ?: "",
                    tieup = tieup ?: "",
                    thumbnail = imageUrl ?: "",
                    duration = (playTime ?: 0L).toLong(),
                    onetimeUrl = onetimeUrl ?: "",
                    isFavorite = isFavorite ?: false,
                    isDownloaded = downloadedVideo != null,
                    downloadedFileSize = downloadedVideo?.fileSize ?: 0,
                    downloadUrl = downloadedVideo?.downloadUrl ?: "",
                    offlineLicense = downloadedVideo?.offlineLicense ?: "",
                    downloadedAudioBitrate = downloadedVideo?.downloadedAudioBitrate ?: 0,
                    downloadedVideoBitrate = downloadedVideo?.downloadedVideoBitrate ?: 0
                )
            }
        }

        /**
         * Convert to CloudVideoEntity
         */
        fun convertResponseVideoToRoomEntity(
            cloudVideo: ResponseDataVideo
        ): CloudVideoEntity {
            // The sort keys are computed after a null title or artist name has become "", so
            // StringUtils.toYomi never receives null.
            with(cloudVideo) {
                // A null playTime is stored as -1 here but becomes 0 in
                // convertResponseVideoToItemVideo, so the two outputs differ for the same missing
                // value. updateDate is taken at conversion time, so converting the same video
                // twice gives different timestamps. isFavorite is stored as 1 only when true;
                // both null and false give 0.
                return CloudVideoEntity(
                    trackId = (trackId ?: -1L).toLong(),
                    title = videoTitle ?: "",
                    videoSortKey = StringUtils.toYomi(videoTitle ?: "", 2),
                    artistId = (artistId ?: -1L).toLong(),
                    artistName = artistName ?: "",
                    artistSortKey = StringUtils.toYomi(artistName ?: "", 2),
                    playTime = (playTime ?: -1L).toLong(),
                    tieup = tieup ?: "",
                    imageUrl = imageUrl ?: "",
                    onetimeUrl = onetimeUrl ?: "",
                    isFavorite = if (isFavorite == true) 1 else 0,
                    updateDate = System.currentTimeMillis()
                )
            }
        }
    }
}
