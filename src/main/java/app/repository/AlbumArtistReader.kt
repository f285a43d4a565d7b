/*
 * Contract for reading the album artist of the media at a content URI.
 */
package app.repository

interface AlbumArtistReader {
    fun readAlbumArtist(contentUri: String): String
}
