/*
 * Entries of the about-service menu, each giving MenuItem its title string resource.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

/**
 * Declaration order sets ordinal and values() order, so moving an entry reorders any list built
 * from values().
 */
enum class AboutServiceItem(
    @StringRes override val titleRes: Int
) : MenuItem {
    FIRST_TIME(R.string.about_service_first_time),
    RECOMMENDED_ENVIRONMENT(R.string.about_service_recommended_environment),
    PRIVACY_POLICY(R.string.about_service_privacy_policy),
    APPLICATION_PRIVACY_POLICY(R.string.about_service_application_privacy_policy),
    COMMUNITY_GUIDELINES(R.string.about_service_community_guidelines),
    TOKUSHOHO(R.string.about_service_tokushoho),
    LICENCE(R.string.about_service_license),
    COOKIE(R.string.about_service_cookie)
}
