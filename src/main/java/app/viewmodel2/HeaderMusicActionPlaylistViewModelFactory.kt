/*
 * Creates a view model by handing the stored string to NamedActionFactory; modelClass is ignored
 * and the result is cast to T unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class HeaderMusicActionPlaylistViewModelFactory(
    private val factory: NamedAction.NamedActionFactory,
    private val argument: String
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(argument) as T
    }

}
