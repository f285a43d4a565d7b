/*
 * Models album data as a closed set of three immutable variants that share eight nullable
 * properties. Callers can read the common fields through the base type and branch exhaustively
 * with when. The variants differ only in added or narrowed fields.
 */
package jp.alvono.recmusic.data.api.response

sealed class ResponseDataAlbum {
    abstract val albumId: Long?
    abstract val albumTitle: String?
    abstract val artistId: Long?
    abstract val artistName: String?
    abstract val imageUrl: String?
    abstract val salesDate: String?
    abstract val isFavorite: Boolean?
    abstract val trackCount: Int?

    data class Common(
        override val albumId: Long?,
        override val albumTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val imageUrl: String?,
        override val salesDate: String?,
        override val isFavorite: Boolean?,
        override val trackCount: Int?,
    ) : ResponseDataAlbum()

    /**
     * Adds isNewArrival before trackCount, so positional constructor arguments and componentN
     * numbering differ from Common from that point on.
     */
    data class ArtistDetail(
        override val albumId: Long?,
        override val albumTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val imageUrl: String?,
        override val salesDate: String?,
        override val isFavorite: Boolean?,
        val isNewArrival: Boolean?,
        override val trackCount: Int?,
    ) : ResponseDataAlbum()

    /**
     * Narrows trackCount to a non-null Int, so construction requires a count, while reading it
     * through ResponseDataAlbum still yields Int?.
     */
    data class AlbumDetail(
        override val albumId: Long?,
        override val albumTitle: String?,
        override val artistId: Long?,
        override val artistName: String?,
        override val imageUrl: String?,
        override val salesDate: String?,
        override val isFavorite: Boolean?,
        val isNewArrival: Boolean?,
        override val trackCount: Int,
    ) : ResponseDataAlbum()
}
