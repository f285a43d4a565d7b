/*
 * Holds the about-service menu as a list of every AboutServiceItem value, in the order values()
 * returns them.
 */
package jp.alvono.recmusic.ui.viewmodel

import androidx.lifecycle.ViewModel

import jp.alvono.recmusic.model.AboutServiceItem
import jp.alvono.recmusic.model.MenuItem

class AboutServiceViewModel : ViewModel() {
    val menuItems: List<MenuItem> = AboutServiceItem.values().toList()
}
