/*
 * A read-only view of a track's play times and data sizes for normal and high quality.
 */
package app.db.entity

interface FileInfoSummary {
    val trackId: Long
    val playTimeNormal: Long
    val playTimeHigh: Long
    val mediaType: Int
    val dataSizeHigh: Long
    val dataSizeNormal: Long
}
