/*
 * Three offline filter choices, each carrying the string resource id for its label.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

enum class OfflineFilter(@StringRes val strRes: Int) {
    ALL(strRes = R.string.offline_filter_all),
    CLOUD(strRes = R.string.offline_filter_cloud),
    LOCAL(strRes = R.string.offline_filter_local)
}
