package app.db.entity

/**
 * The play-history fields that a polling / play-over report carries, apart from the row's
 * update_date. PlayHistoryEntity implements it.
 */
interface MusicHistoryEntityFields {
    val pollingId: String
    val productType: Int
    val musicType: Int
    val playType: Int
    val fieldId: String
    val contentsId: String
    val trackId: Long
    val artistId: Long
    val musicTitle: String
    val artistName: String
    val albumTitle: String
    val bitrate: Long
    val playStoreTimestamp: Long
    val playStartTimestamp: Long
    val duration: Long
    val totalPlaybackSeconds: Long
    val offlineFlag: Int
    val userId: String?
    val freeUserFlag: Int?
    val freeTrialType: Int?
}
