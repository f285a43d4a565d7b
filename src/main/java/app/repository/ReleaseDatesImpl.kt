/*
 * Implements LongSettings over two stores. userId, deviceId and campaignId read and write the
 * terms-of-service, community-guideline and privacy-policy agreement flags in AppPreferences.
 * sessionId, accountId and tokenId are read-only and come from release-date longs in the key-value
 * store.
 */
package app.repository

import config.Configuration as KeyValueStore
import app.settings.AppPreferences

class ReleaseDatesImpl(
    private val preferences: KeyValueStore,
    private val database: AppPreferences
) : LongSettings {

    override var userId: Long?
        get() = database.agreementTermsOfServiceFlag
        set(value) { database.agreementTermsOfServiceFlag = value }

    override var deviceId: Long?
        get() = database.agreementCommunityGuideLineFlag
        set(value) { database.agreementCommunityGuideLineFlag = value }

    /**
     * A stored 0 is reported as null; any other value is read a second time and returned. For
     * example, 0 gives null and 5 gives 5, and accountId and tokenId below follow the same rule.
     */
    override val sessionId: Long?
        get() = if (preferences.getLong("community_guideline_release_date") == 0L) null
            else preferences.getLong("community_guideline_release_date")

    override val accountId: Long?
        get() = if (preferences.getLong("terms_of_service_release_date") == 0L) null
            else preferences.getLong("terms_of_service_release_date")

    override val tokenId: Long?
        get() = if (preferences.getLong("privacy_policy_release_date") == 0L) null
            else preferences.getLong("privacy_policy_release_date")

    override var campaignId: Long?
        get() = database.agreementPrivacyPolicyFlag
        set(value) { database.agreementPrivacyPolicyFlag = value }
}
