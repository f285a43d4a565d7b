/*
 * Defines menu entries as MenuItem values, each with a title string resource and a develop-only
 * flag that defaults to false.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class OtherItem(
    @StringRes override val titleRes: Int,
    val isDevelopOnly: Boolean = false,
) : MenuItem {
    INFORMATION(R.string.other_information),
    ABOUT_SERVICE(R.string.other_about_service),
    SETTINGS(R.string.other_settings),
    CONTRACT_REGARDING(R.string.other_contract_regarding),
    FAQ(R.string.other_faq),
    APPLICATION(R.string.other_application),
    /**
     * The only entry marked develop-only.
     */
    DEVELOP_SETTINGS(R.string.other_develop_settings, isDevelopOnly = true)
}
