/*
 * Read-only contract for a track file's metadata: source URL and local path, encoding details,
 * size, checksum and cache time, where year and discNumber may be null.
 */
package app.db.entity

interface TrackMeta {
    val musicId: Long
    val musicTitle: String
    val albumId: Long
    val albumTitle: String
    val artistName: String
    val fileUrl: String
    val bitrate: Long
    val duration: Long
    val quality: Int
    val format: String
    val channels: Int
    val fileSize: Long
    val lastModified: Long
    val year: Int?
    val trackNumber: Int
    val cachedAt: Long
    val path: String
    val checksum: String
    val codec: Int
    val discNumber: Int?
}
