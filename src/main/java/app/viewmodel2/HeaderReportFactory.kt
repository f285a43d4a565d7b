/*
 * Lets ViewModelProvider build a PlaylistItemViewModel2 for one playlist. It ignores the requested
 * class and casts the result unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

class HeaderReportFactory(private val factory: PlaylistItemViewModel2.Factory, private val playlist: ItemPlaylist) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(playlist) as T
    }
}
