package app.dialog

import jp.alvono.recmusic.model.ItemAlbum
import app.ui2.ArtistDetailFragment

/**
 * Opens an album from an artist's album list through the artist screen, so a scheme flow goes
 * on to the album.
 */
object AlbumActions {
    @JvmStatic
    fun openAlbum(
        fragment: ArtistDetailFragment,
        target: ArtistDetailFragment,
        album: ItemAlbum.Cloud,
        category: String,
        fromScheme: Boolean,
    ) {
        fragment.openAlbumScheme(
            target,
            album,
            category,
            emptyList(),
            fromScheme,
        )
    }
}
