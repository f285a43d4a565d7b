/*
 * Models albums as device-side (Local) or server-side (Cloud) items that share artist, title,
 * image and track-count fields. Cloud's companion builds Cloud items from API responses, replacing
 * each null field with -1, an empty string or false, and turns Cloud items into CloudAlbumEntity
 * rows for Room. Both subtypes share albumSortKey, which is recomputed from the title on every
 * read.
 */
package jp.alvono.recmusic.model

import app.db.entity.CloudAlbumEntity
import app.net.StringUtils
import java.io.Serializable
import jp.alvono.recmusic.data.api.response.ResponseDataAlbum

/**
 * Sealed, so a when over ItemAlbum needs only the Local and Cloud branches; Serializable, so
 * either subtype can be passed whole through Java serialization.
 */
sealed class ItemAlbum : Serializable {
    abstract val artistId: Long
    abstract val artistName: String
    abstract val imageUrl: String
    abstract val albumTitle: String
    abstract val trackCount: Int

    /**
     * trackCount defaults to -1 when not given, the same value EMPTY carries, so a missing count
     * cannot be told apart from one set to -1.
     */
    data class Local(
        val msAlbumId: Long,
        override val albumTitle: String,
        override val artistId: Long,
        override val artistName: String,
        override val imageUrl: String,
        override val trackCount: Int = -1
    ) : ItemAlbum() {
        companion object {
            const val UNKNOWN_ALBUM_NAME = "不明なアルバム"
            val EMPTY = Local(-1, "", -1, "", "")
        }
    }

    /**
     * isFavorite is a var, so toggling it changes this instance's equals and hashCode, and a
     * hashed set or map that already holds the item will not find it under the new value.
     */
    data class Cloud(
        val albumId: Long,
        override val albumTitle: String,
        override val artistId: Long,
        override val artistName: String,
        override val imageUrl: String,
        override val trackCount: Int = -1,
        val salesDate: String,
        val isNewArrival: Boolean = false,
        var isFavorite: Boolean = false,
    ) : ItemAlbum() {
        companion object {
            /**
             * Uses the same -1 and empty-string placeholders that the converters below fall back
             * to for null response fields.
             */
            val EMPTY = Cloud(-1L, "", -1L, "", "", -1, "",false, false)
            
            /**
             * ResponseDataAlbumをItemAlbumに変換するヘルパーメソッドです
             * @param cloudVideo ResponseDataAlbum
             * @return ItemAlbum
             */
            fun convertResponseAlbumToItemAlbum(cloudVideo: ResponseDataAlbum): Cloud = Cloud(
                artistId = cloudVideo.artistId ?: -1L,
                artistName = cloudVideo.artistName ?: "",
                albumId = cloudVideo.albumId ?: -1L,
                albumTitle = cloudVideo.albumTitle ?: "",
                imageUrl = cloudVideo.imageUrl ?: "",
                salesDate = cloudVideo.salesDate ?: "",
                trackCount = cloudVideo.trackCount ?: -1
            )

            /**
             * Unlike the ResponseDataAlbum overload, this one also reads isNewArrival and
             * isFavorite; comparing with true turns both null and false into false.
             */
            fun convertResponseAlbumToItemAlbum(cloudAlbum : ResponseDataAlbum.ArtistDetail) : Cloud = Cloud(
                artistId = cloudAlbum.artistId ?: -1L,
                artistName = cloudAlbum.artistName ?: "",
                albumId = cloudAlbum.albumId ?: -1L,
                albumTitle = cloudAlbum.albumTitle ?: "",
                imageUrl = cloudAlbum.imageUrl ?: "",
                salesDate = cloudAlbum.salesDate ?: "",
                trackCount = cloudAlbum.trackCount ?: -1,
                isNewArrival = cloudAlbum.isNewArrival == true,
                isFavorite = cloudAlbum.isFavorite == true
            )

            /**
             * trackCount is not copied into the entity, and updateDate is stamped with the current
             * time on every call, so converting the same album twice gives different entities.
             */
            fun convertItemAlbumToRoomEntity(itemAlbum: Cloud): CloudAlbumEntity = CloudAlbumEntity(
                albumId = itemAlbum.albumId,
                albumName = itemAlbum.albumTitle,
                artistId = itemAlbum.artistId,
                albumArtistName = itemAlbum.artistName,
                imageUrl = itemAlbum.imageUrl,
                salesDate = itemAlbum.salesDate,
                isNewArrival = itemAlbum.isNewArrival,
                isFavorite = itemAlbum.isFavorite,
                updateDate = System.currentTimeMillis()
            )

        }
    }

    /**
     * ソートキー取得
     */
    val albumSortKey: String
        get() = StringUtils.toSortKey(albumTitle, 2)
}
