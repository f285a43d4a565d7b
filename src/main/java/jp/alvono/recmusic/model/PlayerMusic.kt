/*
 * Holds one track's metadata, URL fields, duration and player queue position as a value, with only
 * the favorite and downloaded flags mutable.
 */
package jp.alvono.recmusic.model

/**
 * The generated equals and hashCode include isFavorite and isDownloaded, so changing either flag
 * changes equality and the hash.
 */
data class PlayerMusic(
    val trackId: Long,
    val title: String,
    val artistName: String,
    val albumTitle: String,
    val tieup: String,
    val imageUrl: String,
    val onetimeUrl: String,
    var isFavorite: Boolean = false,
    var isDownloaded: Boolean = false,
    val duration: Int,
    val playlistName: String,
    val fieldId: String,
    val contentsType: String,
    val contentsId: String,
    val profileId: Long,
    val playerQueueIndex: Int,
    val playerQueueId: Int,
)
