package app.repository

/**
 * Nullable ids, where only campaign, device and user can be reassigned.
 */
interface LongSettings {
    val accountId: Long?
    var campaignId: Long?
    var deviceId: Long?
    val sessionId: Long?
    val tokenId: Long?
    var userId: Long?
}
