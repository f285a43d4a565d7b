/*
 * Models a track's file metadata as either Music or Video, each carrying play times and data sizes
 * at a normal and a high level. The companion builds these models from two sources: API responses,
 * where the response type picks the subtype, and stored database summaries, where the mediaType
 * code picks it. Because the class is sealed, an exhaustive when over a FileInfo only has to cover
 * these two subtypes.
 */
package jp.alvono.recmusic.model

import app.db.entity.FileInfoSummary
import jp.alvono.recmusic.data.api.response.FileInfoResponse

sealed class FileInfo {
    abstract val trackId: Long
    abstract val playTimeNormal: Long
    abstract val playTimeHigh: Long
    abstract val dataSizeNormal: Long
    abstract val dataSizeHigh: Long

    data class Music(
        override val trackId: Long,
        override val playTimeNormal: Long,
        override val playTimeHigh: Long,
        override val dataSizeNormal: Long,
        override val dataSizeHigh: Long,
    ) : FileInfo()

    data class Video(
        override val trackId: Long,
        override val playTimeNormal: Long,
        override val playTimeHigh: Long,
        override val dataSizeNormal: Long,
        override val dataSizeHigh: Long,
    ) : FileInfo()

    companion object {
        /**
         * Missing response values are defaulted instead of rejected: a null trackId becomes -1 and
         * any null time or size becomes 0, so a response with no trackId still yields a Music with
         * trackId -1.
         */
        fun convertToModel(fileInfo: FileInfoResponse.MusicFileInfoResponse): FileInfo =
            Music(
                trackId = fileInfo.trackId ?: -1L,
                playTimeNormal = fileInfo.playTimeNormal ?: 0L,
                playTimeHigh = fileInfo.playTimeHigh ?: 0L,
                dataSizeNormal = fileInfo.dataSizeNormal ?: 0L,
                dataSizeHigh = fileInfo.dataSizeHigh ?: 0L,
            )

        /**
         * Uses the same null defaults as the music conversion, but produces a Video.
         */
        fun convertToModel(fileInfo: FileInfoResponse.VideoFileInfoResponse): FileInfo =
            Video(
                trackId = fileInfo.trackId ?: -1L,
                playTimeNormal = fileInfo.playTimeNormal ?: 0L,
                playTimeHigh = fileInfo.playTimeHigh ?: 0L,
                dataSizeNormal = fileInfo.dataSizeNormal ?: 0L,
                dataSizeHigh = fileInfo.dataSizeHigh ?: 0L,
            )

        // mediaType: 1 = music, 2 = video
        fun convertToModel(fileInfoEntity: FileInfoSummary): FileInfo =
            when (fileInfoEntity.mediaType) {
                // Summary values are copied as stored, with none of the null defaulting used for
                // API responses.
                1 ->
                    Music(
                        trackId = fileInfoEntity.trackId,
                        playTimeNormal = fileInfoEntity.playTimeNormal,
                        playTimeHigh = fileInfoEntity.playTimeHigh,
                        dataSizeNormal = fileInfoEntity.dataSizeNormal,
                        dataSizeHigh = fileInfoEntity.dataSizeHigh,
                    )

                // Any other code throws IllegalArgumentException, so a summary with mediaType 3
                // fails instead of being read as either subtype.
                2 ->
                    Video(
                        trackId = fileInfoEntity.trackId,
                        playTimeNormal = fileInfoEntity.playTimeNormal,
                        playTimeHigh = fileInfoEntity.playTimeHigh,
                        dataSizeNormal = fileInfoEntity.dataSizeNormal,
                        dataSizeHigh = fileInfoEntity.dataSizeHigh,
                    )

                else -> throw IllegalArgumentException("Unknown mediaType ${fileInfoEntity.mediaType}")
            }
    }
}
