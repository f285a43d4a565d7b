/*
 * Models music entries read from an API response and converts them into non-null ItemMusic models
 * for the app. Both subclasses share a set of nullable track fields, and each has a companion
 * converter that replaces every null with a default: -1 for ids, empty text, zero for times, sizes
 * and track or disc numbers, and false for flags. Mixed uses its musicType to choose a cloud or
 * local item, while Cloud always yields a cloud item. The caller looks up the optional
 * DownloadedMusicEntity and passes it in, and its presence alone sets the download state.
 */
package jp.alvono.recmusic.data.api.response

import app.db.entity.DownloadedMusicEntity
import jp.alvono.recmusic.model.ItemMusic

/**
 * Being sealed, Music has exactly the two subclasses below, so a `when` over a Music value can be
 * exhaustive without an else branch.
 */
sealed class Music {
    /**
     * Every shared field is nullable, so a response may omit any of them. Each converter supplies
     * its own default, which means a new field here needs a default in both converters.
     */
    abstract val trackId: Long?
    abstract val musicTitle: String?
    abstract val artistId: Long?
    abstract val artistName: String?
    abstract val albumId: Long?
    abstract val albumTitle: String?
    abstract val playTimeNormal: Long?
    abstract val playTimeHigh: Long?
    abstract val dataSizeNormal: Float?
    abstract val dataSizeHigh: Float?
    abstract val imageUrl: String?
    abstract val onetimeUrl: String?
    abstract val trackNo: Int?
    abstract val discNo: Int?

    data class Mixed(
        val musicType: Int?,
        override val trackId: Long?,
        override val musicTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val albumId: Long?,
        override val albumTitle: String?,
        val tieup: String?,
        override val playTimeNormal: Long?,
        override val playTimeHigh: Long?,
        override val dataSizeNormal: Float?,
        override val dataSizeHigh: Float?,
        override val imageUrl: String?,
        override val onetimeUrl: String?,
        override val trackNo: Int?,
        override val discNo: Int?,
        val rightsNum: String?,
        val isFavorite: Boolean?
    ) : Music() {
        // The converter lives in the companion, so it is called on the type, not an instance. It
        // returns the general ItemMusic because the concrete subtype is only known at runtime from
        // musicType.
        companion object {
            // Builds a cloud or local item depending on musicType; missing ids fall back to -1
            fun convertResponseMusicToItemMusic(musicResponse: Music.Mixed, downloadedCloudMusic: DownloadedMusicEntity?): ItemMusic {
                // For example, musicType 1 gives ItemMusic.Cloud and 2 gives ItemMusic.Local. A
                // null or any other value, such as 3, throws, so one entry with a missing type
                // fails the whole call instead of being skipped. Unlike Cloud's converter, this
                // branch passes no isNewArrival value.
                return when (musicResponse.musicType) {
                    // Download state comes only from the passed entity: a non-null entity marks
                    // the item downloaded and supplies its quality and file size, otherwise size
                    // is 0 and the sound quality stays null.
                    MUSIC_TYPE_CLOUD -> ItemMusic.Cloud(
                        trackId = musicResponse.trackId ?: -1L,
                        title = musicResponse.musicTitle ?: "",
                        artistId = musicResponse.artistId ?: -1L,
                        artistName = musicResponse.artistName ?: "",
                        albumId = musicResponse.albumId ?: -1L,
                        albumTitle = musicResponse.albumTitle ?: "",
                        tieup = musicResponse.tieup ?: "",
                        playTimeNormal = musicResponse.playTimeNormal ?: 0,
                        playTimeHigh = musicResponse.playTimeHigh ?: 0,
                        dataSizeNormal = musicResponse.dataSizeNormal ?: 0f,
                        dataSizeHigh = musicResponse.dataSizeHigh ?: 0f,
                        imageUrl = musicResponse.imageUrl ?: "",
                        onetimeUrl = musicResponse.onetimeUrl ?: "",
                        trackNo = musicResponse.trackNo ?: 0,
                        discNo = musicResponse.discNo ?: 0,
                        isFavorite = musicResponse.isFavorite == true,
                        isDownloaded = downloadedCloudMusic != null,
                        downloadSoundQuality = downloadedCloudMusic?.quality,
                        downloadedFileSize = downloadedCloudMusic?.fileSize ?: 0L
                    )
                    // A local item built from a response has no device source: msMediaId is -1,
                    // duration and dataSize are 0 and contentUri is empty, and the tieup, onetimeUrl,
                    // favorite and size fields are dropped.
                    MUSIC_TYPE_LOCAL -> ItemMusic.Local(
                        msMediaId = - 1,
                        trackId = musicResponse.trackId ?: -1L,
                        title = musicResponse.musicTitle ?: "",
                        artistId = musicResponse.artistId ?: -1L,
                        artistName = musicResponse.artistName ?: "",
                        albumId = musicResponse.albumId ?: -1L,
                        albumTitle = musicResponse.albumTitle ?: "",
                        duration = 0L,
                        dataSize = 0L,
                        contentUri = "",
                        imageUrl = musicResponse.imageUrl ?: "",
                        trackNo = musicResponse.trackNo ?: 0,
                        discNo = musicResponse.discNo ?: 0
                    )
                    else -> throw IllegalArgumentException("Unknown Music Type: ${musicResponse.musicType}")
                }
            }
        }
    }

    /**
     * Response entries that are always cloud tracks. They carry no musicType, so no type check or
     * exception is involved, and they add an isNewArrival flag that Mixed lacks.
     */
    data class Cloud(
        override val trackId: Long?,
        override val musicTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val albumId: Long?,
        override val albumTitle: String?,
        val tieup: String?,
        override val playTimeNormal: Long?,
        override val playTimeHigh: Long?,
        override val dataSizeNormal: Float?,
        override val dataSizeHigh: Float?,
        override val imageUrl: String?,
        override val onetimeUrl: String?,
        override val trackNo: Int?,
        override val discNo: Int?,
        val isFavorite: Boolean?,
        val isNewArrival: Boolean?
    ) : Music() {
        /**
         * Unlike Mixed, this converter has no branch and cannot throw on the type, because the
         * input is already known to be a cloud track.
         */
        companion object {
            /**
             * Returns the concrete ItemMusic.Cloud, so callers need no cast. For example, with
             * isFavorite null and no entity, the result has isFavorite false, isDownloaded false,
             * a null quality and a downloadedFileSize of 0. Passing an entity sets isDownloaded
             * true and copies its quality and file size.
             */
            fun convertResponseMusicToItemMusic(cloudMusic: Cloud, downloadedMusic: DownloadedMusicEntity?): ItemMusic.Cloud =
                ItemMusic.Cloud(
                    trackId = cloudMusic.trackId ?: -1L,
                    title = cloudMusic.musicTitle ?: "",
                    artistId = cloudMusic.artistId ?: -1L,
                    artistName = cloudMusic.artistName ?: "",
                    albumId = cloudMusic.albumId ?: -1L,
                    albumTitle = cloudMusic.albumTitle ?: "",
                    tieup = cloudMusic.tieup ?: "",
                    playTimeNormal = cloudMusic.playTimeNormal ?: 0,
                    playTimeHigh = cloudMusic.playTimeHigh ?: 0,
                    dataSizeNormal = cloudMusic.dataSizeNormal ?: 0f,
                    dataSizeHigh = cloudMusic.dataSizeHigh ?: 0f,
                    imageUrl = cloudMusic.imageUrl ?: "",
                    onetimeUrl = cloudMusic.onetimeUrl ?: "",
                    trackNo = cloudMusic.trackNo ?: 0,
                    discNo = cloudMusic.discNo ?: 0,
                    isFavorite = cloudMusic.isFavorite == true,
                    isDownloaded = downloadedMusic != null,
                    downloadSoundQuality = downloadedMusic?.quality,
                    downloadedFileSize = downloadedMusic?.fileSize ?: 0L,
                    isNewArrival = cloudMusic.isNewArrival == true
                )
        }
    }

    /**
     * These values are the musicType codes that Mixed's converter matches on. A response using any
     * other code makes that converter throw IllegalArgumentException.
     */
    companion object {
        /**
         * A Mixed entry with this type becomes an ItemMusic.Cloud that carries the download state.
         */
        const val MUSIC_TYPE_CLOUD = 1
        /**
         * A Mixed entry with this type becomes an ItemMusic.Local with no device media id, content
         * URI or size.
         */
        const val MUSIC_TYPE_LOCAL = 2
    }
}
