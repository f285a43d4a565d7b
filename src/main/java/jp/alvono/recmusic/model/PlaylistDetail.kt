/*
 * Holds the data behind a playlist detail view as a sealed family of three data classes that share
 * one abstract set of header, statistics and content properties. The variants differ only in their
 * image field (a list of URLs or a single URL) and in which music items their track list accepts.
 * Each variant has an EMPTY placeholder, and the companion converters build a detail from an
 * ItemPlaylist summary by copying that placeholder and overriding only the header fields. Tracks,
 * artists, play times and data sizes stay empty or zero after conversion.
 */
package jp.alvono.recmusic.model

import androidx.compose.runtime.Stable
import java.io.Serializable

/**
 * Being sealed, a when over a PlaylistDetail can cover Recommend, Default and User exhaustively.
 * Java serialization succeeds only if the runtime types of every property, such as Profile and the
 * list elements, are serializable too.
 */
sealed class PlaylistDetail : Serializable {
    abstract val id: Long
    abstract val title: String
    abstract val description: String
    abstract val trackCount: Int
    abstract val playTimeNormal: Float
    abstract val playTimeHigh: Float
    abstract val dataSizeNormal: Float
    abstract val dataSizeHigh: Float
    /**
     * Declared as any ItemMusic here; Recommend and Default narrow it to ItemMusic.Cloud, while
     * User keeps the wider type.
     */
    abstract val musics: List<ItemMusic>
    abstract val artists: List<ItemArtist.Cloud>
    /**
     * Unlike the other properties this is a var, so it can change in place; equals and hashCode
     * include it, so a changed instance no longer equals its earlier copies.
     */
    abstract var isFavorite: Boolean
    abstract val playlistType: Long
    abstract val profile: Profile

    /**
     * Variant that keeps several image URLs instead of one.
     */
    @Stable
    data class Recommend(
        override val id: Long,
        override val title: String,
        override val description: String,
        val imageUrls: List<String>,
        override val trackCount: Int,
        override val playTimeNormal: Float,
        override val playTimeHigh: Float,
        override val dataSizeNormal: Float,
        override val dataSizeHigh: Float,
        override val musics: List<ItemMusic.Cloud>,
        override val artists: List<ItemArtist.Cloud>,
        override var isFavorite: Boolean,
        override val playlistType: Long,
        override val profile: Profile,
    ) : PlaylistDetail() {

        companion object {
            /**
             * Placeholder marked by id -1 and trackCount -1, which sets it apart from converter
             * output, where trackCount is 0.
             */
            val EMPTY = Recommend(
                id = -1L,
                title = "",
                description = "",
                imageUrls = emptyList(),
                trackCount = -1,
                playTimeNormal = 0.0f,
                playTimeHigh = 0.0f,
                dataSizeNormal = 0.0f,
                dataSizeHigh = 0.0f,
                musics = emptyList(),
                artists = emptyList(),
                isFavorite = false,
                playlistType = -1L,
                profile = Profile.EMPTY
            )
        }

    }

    /**
     * Single-image variant whose tracks must be ItemMusic.Cloud.
     */
    @Stable
    data class Default(
        override val id: Long,
        override val title: String,
        override val description: String,
        val imageUrl: String,
        override val trackCount: Int,
        override val playTimeNormal: Float,
        override val playTimeHigh: Float,
        override val dataSizeNormal: Float,
        override val dataSizeHigh: Float,
        override val musics: List<ItemMusic.Cloud>,
        override val artists: List<ItemArtist.Cloud>,
        override var isFavorite: Boolean,
        override val playlistType: Long,
        override val profile: Profile,
    ) : PlaylistDetail() {

        companion object {
            val EMPTY = Default(
                id = -1L,
                title = "",
                description = "",
                imageUrl = "",
                trackCount = -1,
                playTimeNormal = 0.0f,
                playTimeHigh = 0.0f,
                dataSizeNormal = 0.0f,
                dataSizeHigh = 0.0f,
                musics = emptyList(),
                artists = emptyList(),
                isFavorite = false,
                playlistType = -1L,
                profile = Profile.EMPTY
            )
        }

    }

    /**
     * Single-image variant whose tracks may be any ItemMusic.
     */
    @Stable
    data class User(
        override val id: Long,
        override val title: String,
        override val description: String,
        val imageUrl: String,
        override val trackCount: Int,
        override val playTimeNormal: Float,
        override val playTimeHigh: Float,
        override val dataSizeNormal: Float,
        override val dataSizeHigh: Float,
        override val musics: List<ItemMusic>,
        override val artists: List<ItemArtist.Cloud>,
        override var isFavorite: Boolean,
        override val playlistType: Long,
        override val profile: Profile,
    ) : PlaylistDetail() {

        companion object {
            val EMPTY = User(
                id = -1L,
                title = "",
                description = "",
                imageUrl = "",
                trackCount = -1,
                playTimeNormal = 0.0f,
                playTimeHigh = 0.0f,
                dataSizeNormal = 0.0f,
                dataSizeHigh = 0.0f,
                musics = emptyList(),
                artists = emptyList(),
                isFavorite = false,
                playlistType = -1L,
                profile = Profile.EMPTY
            )
        }

    }

    companion object {

        /**
         * Overloads of this name are chosen by the argument's static type, so this one needs a
         * value typed as ItemPlaylist.Recommend.
         */
        fun convertPlaylistDetail(itemPlaylist: ItemPlaylist.Recommend): Recommend {
            // copy keeps every unnamed field from EMPTY: play times and data sizes stay 0.0f and
            // musics and artists stay empty. trackCount becomes 0, so a summary with playlistId 42
            // gives id 42, trackCount 0 and empty lists.
            return Recommend.EMPTY.copy(
                id = itemPlaylist.playlistId,
                title = itemPlaylist.playlistName,
                description = itemPlaylist.description,
                imageUrls = itemPlaylist.imageUrls,
                trackCount = 0,
                isFavorite = itemPlaylist.isFavorite,
                playlistType = itemPlaylist.playlistType,
                profile = itemPlaylist.profile
            )
        }

        /**
         * Same field mapping as the Default converter below, but the result is a User.
         */
        fun convertUserPlaylistDetail(itemPlaylist: ItemPlaylist): User {
            return User.EMPTY.copy(
                id = itemPlaylist.playlistId,
                title = itemPlaylist.playlistName,
                description = itemPlaylist.description,
                imageUrl = itemPlaylist.imageUrl,
                trackCount = 0,
                isFavorite = itemPlaylist.isFavorite,
                playlistType = itemPlaylist.playlistType,
                profile = itemPlaylist.profile
            )
        }

        /**
         * Maps a summary to a Default with its single imageUrl, leaving content and statistics at
         * the placeholder values.
         */
        fun convertPlaylistDetail(itemPlaylist: ItemPlaylist): Default {
            return Default.EMPTY.copy(
                id = itemPlaylist.playlistId,
                title = itemPlaylist.playlistName,
                description = itemPlaylist.description,
                imageUrl = itemPlaylist.imageUrl,
                trackCount = 0,
                isFavorite = itemPlaylist.isFavorite,
                playlistType = itemPlaylist.playlistType,
                profile = itemPlaylist.profile
            )
        }
    }

}
