/*
 * A ViewModelProvider factory that always builds a view model for one fixed playlist through the
 * injected factory. It ignores modelClass and casts the result to T without a check, so callers
 * must request the matching type.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist

class HeaderShareSharePlaylistViewModelFactory(
    private val factory: PlaylistViewModel2.PlaylistViewModelFactory,
    private val playlist: ItemPlaylist,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.createViewModel(playlist) as T
    }
}
