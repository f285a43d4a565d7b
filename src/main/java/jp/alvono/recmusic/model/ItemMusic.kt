/*
 * Models one playable track as either a song file on the device (Local) or a track from the
 * streaming service (Cloud), behind one sealed type that screens and queues can handle alike. Both
 * variants pass through Android Parcels by writing and reading their fields in a fixed order in a
 * matching pair of methods. Cloud can also be built from an API response or a Room row, each
 * joined with an optional download record, and turned back into a Room row. The shared companion
 * groups a Cloud list from one album by disc for display.
 */
package jp.alvono.recmusic.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.internal.StabilityInferred
import app.settings.AudioBitrate
import app.db.entity.CloudMusicEntity
import app.db.entity.DownloadedMusicEntity
import java.io.Serializable
import jp.alvono.recmusic.data.api.response.Music
import logging.Logger
import app.net.StringUtils
import app.util.ListUtils

/**
 * Both Serializable and Parcelable, so instances can travel in a Bundle or Intent either way; each
 * subclass writes and reads its own Parcel fields by hand.
 */
@StabilityInferred(parameters = 0)
sealed class ItemMusic : Serializable, Parcelable {

    abstract val title: String
    abstract val artistId: Long
    abstract val artistName: String
    abstract val albumId: Long
    abstract val albumTitle: String

    abstract val imageUrl: String

    abstract val trackNo: Int
    abstract val discNo: Int

    /**
     * Both variants default this to -1, and neither writes it to a Parcel, so an item read back
     * from a Parcel always has -1 again.
     */
    abstract val queueId: Long

    /**
     * Tells one music from another in a selection: the device file's content URI for a Local, the
     * track id for a Cloud.
     */
    val contentsId: String
        get() = when (this) {
            is Local -> contentUri
            is Cloud -> trackId.toString()
        }

    /**
     * A track stored on the device; contentsId uses its contentUri to tell it apart in a
     * selection.
     */
    @StabilityInferred(parameters = 0)
    data class Local(
        val msMediaId: Long,
        val trackId: Long,
        override val title: String,
        override val artistId: Long,
        override val artistName: String,
        override val albumId: Long,
        override val albumTitle: String,
        val duration: Long,
        val dataSize: Long,
        val contentUri: String,
        override val imageUrl: String,
        override val trackNo: Int,
        override val discNo: Int,

        override val queueId: Long = -1,
    ) : ItemMusic() {
        companion object {
            const val UNKNOWN_MUSIC_TITLE = "不明な楽曲"

            @JvmField
            val CREATOR = object : Parcelable.Creator<Local> {
                // Reads the thirteen values in exactly the order writeToParcel writes them and
                // passes them by position to the constructor; a null string becomes "", and
                // queueId keeps its default. Any change to the field list must change both sides
                // together.
                override fun createFromParcel(`in`: Parcel) =
                    Local(
                        `in`.readLong(),
                        `in`.readLong(),
                        `in`.readString() ?: "",
                        `in`.readLong(),
                        `in`.readString() ?: "",
                        `in`.readLong(),
                        `in`.readString() ?: "",
                        `in`.readLong(),
                        `in`.readLong(),
                        `in`.readString() ?: "",
                        `in`.readString() ?: "",
                        `in`.readInt(),
                        `in`.readInt()
                    )

                override fun newArray(size: Int): Array<Local?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(msMediaId)
            dest.writeLong(trackId)
            dest.writeString(title)
            dest.writeLong(artistId)
            dest.writeString(artistName)
            dest.writeLong(albumId)
            dest.writeString(albumTitle)
            dest.writeLong(duration)
            dest.writeLong(dataSize)
            dest.writeString(contentUri)
            dest.writeString(imageUrl)
            dest.writeInt(trackNo)
            dest.writeInt(discNo)
        }
    }

    /**
     * isFavorite and the three download fields are vars, so they change in place; since this is a
     * data class, such a change also changes the instance's equals and hashCode results.
     */
    @Stable
    data class Cloud(
        val trackId: Long,
        override val title: String,
        override val artistId: Long,
        override val artistName: String,
        override val albumId: Long,
        override val albumTitle: String,
        val tieup: String = "",
        val playTimeNormal: Long = 0,
        val playTimeHigh: Long = 0,
        val dataSizeNormal: Float = 0f,
        val dataSizeHigh: Float = 0f,
        override val imageUrl: String,
        val onetimeUrl: String,
        override val trackNo: Int,
        override val discNo: Int,
        var isFavorite: Boolean,
        var isDownloaded: Boolean,
        var downloadSoundQuality: AudioBitrate? = null,
        var downloadedFileSize: Long,
        val isNewArrival: Boolean = false,
        override val queueId: Long = -1,
    ) : ItemMusic() {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Cloud> {
                // The positional arguments fill trackId through albumTitle and then tieup, the
                // seventh parameter; the rest are named because the play time and data size
                // parameters sit between tieup and imageUrl. Those four, isNewArrival and queueId
                // are not in the Parcel, so they come back at their defaults.
                override fun createFromParcel(`in`: Parcel) =
                    Cloud(
                        `in`.readLong(),
                        `in`.readString() ?: "",
                        `in`.readLong(),
                        `in`.readString() ?: "",
                        `in`.readLong(),
                        `in`.readString() ?: "",
                        `in`.readString() ?: "",
                        imageUrl = `in`.readString() ?: "",
                        onetimeUrl = `in`.readString() ?: "",
                        trackNo = `in`.readInt(),
                        discNo = `in`.readInt(),
                        isFavorite = `in`.readInt() > 0,
                        isDownloaded = `in`.readInt() > 0,
                        downloadSoundQuality = `in`.readString()?.takeIf { it.isNotEmpty() }?.let { AudioBitrate.valueOf(it) },
                        downloadedFileSize = `in`.readLong()
                    )

                override fun newArray(size: Int): Array<Cloud?> = arrayOfNulls(size)
            }

            /**
             * A placeholder with -1 ids and blank text, for places that need a Cloud when no track
             * is known.
             */
            val EMPTY = Cloud(
                trackId = -1,
                title = "",
                artistId = -1,
                artistName = "",
                albumId = -1,
                albumTitle = "",
                imageUrl = "",
                onetimeUrl = "",
                trackNo = 0,
                discNo = 0,
                isFavorite = false,
                isDownloaded = false,
                downloadedFileSize = 0
            )

            /**
             * Fills each missing response field with -1 for ids, "" for text, 0 for numbers and
             * false for flags. The download fields come only from downloadedMusic: a non-null
             * record means downloaded, with its quality and fileSize, while null gives false, a
             * null quality and a size of 0. Play times and data sizes stay at 0.
             */
            fun convertResponseMusicToItemMusic(cloudMusic: Music.Cloud, downloadedMusic: DownloadedMusicEntity?): Cloud {
                return Cloud(
                    trackId = cloudMusic.trackId ?: -1,
                    title = cloudMusic.musicTitle ?: "",
                    artistId = cloudMusic.artistId ?: -1,
                    artistName = cloudMusic.artistName ?: "",
                    albumId = cloudMusic.albumId ?: -1,
                    albumTitle = cloudMusic.albumTitle ?: "",
                    tieup = cloudMusic.tieup ?: "",
                    imageUrl = cloudMusic.imageUrl.orEmpty(),
                    onetimeUrl = cloudMusic.onetimeUrl ?: "",
                    trackNo = cloudMusic.trackNo ?: 0,
                    discNo = cloudMusic.discNo ?: 0,
                    isFavorite = cloudMusic.isFavorite ?: false,
                    isDownloaded = downloadedMusic != null,
                    downloadSoundQuality = downloadedMusic?.quality,
                    downloadedFileSize = downloadedMusic?.fileSize ?: 0,
                    isNewArrival = cloudMusic.isNewArrival ?: false,
                )
            }

            /**
             * Rebuilds a Cloud from a stored row, where the favorite flag is an int: only 1 reads
             * as favorite, so 0 or 2 both give false. The download fields follow downloadedMusic
             * as in convertResponseMusicToItemMusic, and isNewArrival is not in the row, so it
             * becomes false.
             */
            fun convertRoomEntityToItemMusic(roomMusic: CloudMusicEntity, downloadedMusic: DownloadedMusicEntity?): Cloud {
                return Cloud(
                    trackId = roomMusic.trackId,
                    title = roomMusic.title ?: "",
                    artistId = roomMusic.artistId,
                    artistName = roomMusic.artistName ?: "",
                    albumId = roomMusic.albumId,
                    albumTitle = roomMusic.albumTitle ?: "",
                    tieup = roomMusic.tieup ?: "",
                    imageUrl = roomMusic.imageUrl ?: "",
                    onetimeUrl = roomMusic.onetimeUrl ?: "",
                    isFavorite = roomMusic.isFavorite == 1,
                    trackNo = roomMusic.trackNo,
                    discNo = roomMusic.discNo,
                    isDownloaded = downloadedMusic != null,
                    downloadSoundQuality = downloadedMusic?.quality,
                    downloadedFileSize = downloadedMusic?.fileSize ?: 0,
                )
            }

            /**
             * Writes only the catalog fields; the download state is not part of this entity.
             * Title, artist and album each get a sort key from StringUtils.normalize with argument
             * 2, and the title also gets a reading from StringUtils.toKana. updateDate is the time
             * of this call, so converting the same track twice gives rows that differ in
             * updateDate.
             */
            fun convertItemMusicToRoomEntity(itemMusic: Cloud): CloudMusicEntity {
                return CloudMusicEntity(
                    trackId = itemMusic.trackId,
                    title = itemMusic.title,
                    titleReading = StringUtils.toKana(itemMusic.title),
                    musicSortKey = StringUtils.normalize(itemMusic.title, 2),
                    artistId = itemMusic.artistId,
                    artistName = itemMusic.artistName,
                    artistSortKey = StringUtils.normalize(itemMusic.artistName, 2),
                    albumId = itemMusic.albumId,
                    albumTitle = itemMusic.albumTitle,
                    albumSortKey = StringUtils.normalize(itemMusic.albumTitle, 2),
                    tieup = itemMusic.tieup,
                    imageUrl = itemMusic.imageUrl,
                    onetimeUrl = itemMusic.onetimeUrl,
                    discNo = itemMusic.discNo,
                    trackNo = itemMusic.trackNo,
                    isFavorite = if (itemMusic.isFavorite) 1 else 0,
                    updateDate = System.currentTimeMillis(),
                )
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Fifteen values, whose order must match CREATOR.createFromParcel exactly.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(trackId)
            dest.writeString(title)
            dest.writeLong(artistId)
            dest.writeString(artistName)
            dest.writeLong(albumId)
            dest.writeString(albumTitle)
            dest.writeString(tieup)
            dest.writeString(imageUrl)
            dest.writeString(onetimeUrl)
            dest.writeInt(trackNo)
            dest.writeInt(discNo)
            dest.writeInt(if (isFavorite) 1 else 0)
            dest.writeInt(if (isDownloaded) 1 else 0)
            dest.writeString(downloadSoundQuality?.name ?: "")
            dest.writeLong(downloadedFileSize)
        }
    }

    companion object {
        /**
         * Keeps only the tracks whose albumId equals the argument, passes them through
         * ListUtils.arrange, then groups them by discNo. groupBy keeps keys in order of first
         * appearance and each disc's tracks in list order. For example, discNo values 1, 2, 1
         * after arranging give {1=[first, third], 2=[second]}. An empty list, or one with no
         * matching album, gives an empty map.
         */
        fun convertMusicMapGroupByDiscNo(cloudMusicList: List<Cloud>, albumId: Long): Map<Int, List<ItemMusic>> {
            val list = ListUtils.arrange(cloudMusicList.filter { it.albumId == albumId }).toMutableList()
                .groupBy { it.discNo }
                .toList()
                .also { list ->
                    list.forEach {
                        // Logs each disc number and its track list before the pairs become a map
                        // again; the logging does not change the result.
                        Logger.log("disc:${it.first}")
                        Logger.log("ItemMusic:${it.second}")
                    }
                }.toMap()
            return list
        }
    }
}
