package app.repository

/**
 * Nullable ids, where only device, session and token can be reassigned.
 */
interface LongSettings {
    val accountId: Long?
    val campaignId: Long?
    var deviceId: Long?
    var sessionId: Long?
    var tokenId: Long?
    val userId: Long?
}
