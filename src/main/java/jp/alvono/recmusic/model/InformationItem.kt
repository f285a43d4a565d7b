/*
 * Lists the information menu entries, each giving its title string resource as a MenuItem.
 */
package jp.alvono.recmusic.model

import androidx.annotation.StringRes
import jp.alvono.recmusic.R

/**
 * 情報メニューリスト
 */
enum class InformationItem(@StringRes override val titleRes: Int) : MenuItem {
    SERVICE(R.string.information_service),
    MAINTENANCE(R.string.information_maintenance)
}
