/*
 * Wraps each kind of cloud item with the sort keys and favorite position used to order a mixed
 * favorites list. Every subtype exposes a title key and an order number, and all but Playlist also
 * carry an artist key.
 */
package jp.alvono.recmusic.model

sealed class ItemFavorite {
    abstract val titleSortKey: String
    abstract val favoriteOrder: Int

    data class Music(
        val itemMusic: ItemMusic.Cloud,
        override val titleSortKey: String,
        val artistSortKey: String,
        override val favoriteOrder: Int
    ) : ItemFavorite()

    data class Album(
        val itemAlbum: ItemAlbum.Cloud,
        override val titleSortKey: String,
        val artistSortKey: String,
        override val favoriteOrder: Int
    ) : ItemFavorite()

    data class Artist(
        val itemArtist: ItemArtist.Cloud,
        override val titleSortKey: String,
        val artistSortKey: String,
        override val favoriteOrder: Int
    ) : ItemFavorite()

    /**
     * Playlist holds a plain ItemPlaylist rather than a Cloud subtype and has no artist key, so
     * artist sorting must handle it separately.
     */
    data class Playlist(
        val itemPlaylist: ItemPlaylist,
        override val titleSortKey: String,
        override val favoriteOrder: Int
    ) : ItemFavorite()

    data class Video(
        val itemVideo: ItemVideo.Cloud,
        override val titleSortKey: String,
        val artistSortKey: String,
        override val favoriteOrder: Int
    ) : ItemFavorite()
}
