package migrations

/** One MediaStore artist row read by the library sync, before it becomes a local_artist row. */
data class ArtistRow(
    val id: Long,
    val name: String,
    val sortKey: String,
    val indexKey: String,
    val updatedAt: Long
)

/** One MediaStore album row read by the library sync, before it becomes a local_album row. */
data class AlbumRow(
    val id: Long,
    val title: String,
    val sortKey: String,
    val indexKey: String,
    val artistName: String,
    val albumArt: String,
    val updatedAt: Long
)

/** One MediaStore audio row read by the library sync, before it becomes a local_music row. */
data class TrackRow(
    val id: Long,
    val title: String,
    val artistId: Long,
    val artistName: String,
    val albumId: Long,
    val albumName: String,
    val trackNumber: Int,
    val discNumber: Int,
    val duration: Long,
    val size: Long,
    val path: String,
    val updatedAt: Long
)
