/*
 * Lists the application-information menu entries. Each entry implements MenuItem by exposing the
 * string resource given to its constructor as titleRes.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class ApplicationInformationItem(@StringRes override val titleRes: Int) : MenuItem {
    APP_NAME(R.string.application_information_app_name),
    DEVELOPER_NAME(R.string.application_information_developer),
    OPEN_LICENSE(R.string.application_information_open_license)
}
