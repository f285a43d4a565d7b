/*
 * Ties each top-level screen to the resource id of its navigation item.
 */
package jp.alvono.recmusic.model

import androidx.annotation.IdRes
import jp.alvono.recmusic.R

enum class Screen(@IdRes val navigationId: Int) {
    HOME(R.id.navigation_home),
    SEARCH(R.id.navigation_search),
    LIBRARY(R.id.navigation_library),
    MENU(R.id.navigation_menu)
}
