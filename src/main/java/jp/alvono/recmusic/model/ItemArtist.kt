/*
 * Models artists as device-side (Local) items that hold only an id and a name, or server-side
 * (Cloud) items that add an image, a profile and a favourite flag; Cloud's companion maps the
 * latter to CloudArtistEntity rows.
 */
package jp.alvono.recmusic.model

import androidx.compose.runtime.Stable
import app.db.entity.CloudArtistEntity
import java.io.Serializable

sealed class ItemArtist : Serializable {
    abstract val artistName: String

    data class Local(
        val msArtistId: Long,
        override val artistName: String,
    ) : ItemArtist() {
        companion object {
            const val UNKNOWN_ARTIST_NAME = "不明なアーティスト"
        }
    }

    @Stable
    data class Cloud(
        val artistId: Long,
        override val artistName: String,
        val imageUrl: String,
        val profile: String,
        var isFavorite: Boolean,
    ) : ItemArtist() {
        companion object {
            val EMPTY = Cloud(-1L, "", "", "", false)
            /**
             * The entity stores the favourite flag as an Int, so true becomes 1 and false becomes
             * 0.
             */
            fun convertItemArtistToRoomEntity(itemArtist : Cloud) : CloudArtistEntity = CloudArtistEntity(
                artistId = itemArtist.artistId,
                artistName = itemArtist.artistName,
                imageUrl = itemArtist.imageUrl,
                profile = itemArtist.profile,
                isFavorite = if(itemArtist.isFavorite) 1 else 0
            )
        }
    }
}
