/*
 * A read-only view of a video's download details, implemented by DownloadedVideoEntity.
 */
package app.db.entity

interface DownloadedVideoInfo {
    val trackId: Long
    val fileSize: Long
    val downloadUrl: String
    val offlineLicense: String
    val downloadedAudioBitrate: Long
    val downloadedVideoBitrate: Long
}
