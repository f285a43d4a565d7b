/*
 * Lists the top-level application menu entries. Each entry supplies MenuItem's titleRes from its
 * constructor's string resource id.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class ApplicationItem(@StringRes override val titleRes: Int) : MenuItem {
    INFORMATION(R.string.application_information),
    FINISH(R.string.application_finish),
    RESET(R.string.application_reset),
}
