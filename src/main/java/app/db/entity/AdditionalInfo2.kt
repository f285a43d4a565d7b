/*
 * Read-only view of a track's stored extra metadata: titles, artist and album ids and names, URLs,
 * and disc and track numbers.
 */
package app.db.entity

interface AdditionalInfo2 {
    val trackId: Long
    val musicTitle: String
    val artistId: Long
    val artistName: String
    val albumId: Long
    val albumTitle: String
    val albumArtistId: Long
    val albumArtistName: String
    val tieup: String
    val imageUrl: String
    val onetimeUrl: String
    val discNo: Long
    val trackNo: Long
    val isNapster: Boolean
}
