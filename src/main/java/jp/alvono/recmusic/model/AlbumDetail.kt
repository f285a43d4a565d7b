/*
 * Models album detail data as a sealed hierarchy with two variants, Offline and Cloud. Both
 * variants hold the album item, a track count and tracks grouped by disc number. Each variant's
 * companion has convertAlbumDetail, which wraps a bare album into a detail with zeroed totals and
 * empty collections. The class is Serializable, so Java serialization of an instance also needs
 * every album, music, artist and playlist object it holds to be serializable.
 */
package jp.alvono.recmusic.model

import java.io.Serializable

sealed class AlbumDetail(
) : Serializable {

    abstract val itemAlbum: ItemAlbum
    abstract val trackCount: Int
    /**
     * Keyed by disc number; each value holds the tracks for that disc.
     */
    abstract val musicListGroupByDiscNoMap: Map<Int, List<ItemMusic>>


    data class Offline(
        override val trackCount: Int,
        val totalDuration: Long,
        val totalDataSize: Long,
        override val itemAlbum: ItemAlbum,
        override val musicListGroupByDiscNoMap: Map<Int, List<ItemMusic>>,
    ) : AlbumDetail() {

        companion object {
            fun convertAlbumDetail(itemAlbum: ItemAlbum) = Offline(
                trackCount = 0,
                totalDuration = 0,
                totalDataSize = 0,
                itemAlbum = itemAlbum,
                musicListGroupByDiscNoMap = emptyMap()
            )
        }
    }

    /**
     * Kotlin lets this class override itemAlbum and the map with Cloud-specific types because both
     * are vals and List and Map are covariant in their values. isFavorite and
     * towerRecordsOnlineUrl are vars, so changing them also changes this data class's equals and
     * hashCode.
     */
    data class Cloud(
        override val trackCount: Int,
        val playTimeNormal: Long,
        val playTimeHigh: Long,
        val dataSizeNormal: Float,
        val dataSizeHigh: Float,
        var isFavorite: Boolean,
        var towerRecordsOnlineUrl: String,
        override val itemAlbum: ItemAlbum.Cloud,

        override val musicListGroupByDiscNoMap: Map<Int, List<ItemMusic.Cloud>>,
        val artists: List<ItemArtist.Cloud>,
        val relatedPlaylistsNextId: Long,
        val relatedPlaylistCount: Int,
        val relatedPlaylists: List<ItemPlaylist.Playlist>,
        val relatedUserPlaylistsNextId: Long,
        val relatedUserPlaylistCount: Int,
        val relatedUserPlaylists: List<ItemPlaylist.User>,

        ) : AlbumDetail() {

        companion object {
            /**
             * Copies isFavorite from the album. The next-id fields start at -1 while the counts
             * stay 0.
             */
            fun convertAlbumDetail(itemAlbum: ItemAlbum.Cloud) = Cloud(
                trackCount = 0,
                playTimeNormal = 0,
                playTimeHigh = 0,
                dataSizeNormal = 0f,
                dataSizeHigh = 0f,
                isFavorite = itemAlbum.isFavorite,
                towerRecordsOnlineUrl = "",
                itemAlbum = itemAlbum,
                musicListGroupByDiscNoMap = emptyMap(),
                artists = emptyList(),
                relatedPlaylistsNextId = -1,
                relatedPlaylistCount = 0,
                relatedPlaylists = emptyList(),
                relatedUserPlaylistsNextId = -1,
                relatedUserPlaylistCount = 0,
                relatedUserPlaylists = emptyList(),
            )
            /**
             * EMPTY is one shared instance, and unlike convertAlbumDetail it fixes isFavorite to
             * false. Because isFavorite is a var, assigning it here changes it for every user of
             * EMPTY.
             */
            val EMPTY = Cloud(
                trackCount = 0,
                playTimeNormal = 0,
                playTimeHigh = 0,
                dataSizeNormal = 0f,
                dataSizeHigh = 0f,
                isFavorite = false,
                towerRecordsOnlineUrl = "",
                itemAlbum = ItemAlbum.Cloud.EMPTY,
                musicListGroupByDiscNoMap = emptyMap(),
                artists = emptyList(),
                relatedPlaylistsNextId = -1,
                relatedPlaylistCount = 0,
                relatedPlaylists = emptyList(),
                relatedUserPlaylistsNextId = -1,
                relatedUserPlaylistCount = 0,
                relatedUserPlaylists = emptyList(),
            )
        }
    }
}
