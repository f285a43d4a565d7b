/*
 * Adapts PlaylistListViewModel's assisted factory to ViewModelProvider.Factory, passing the held
 * listType; modelClass is ignored and the result is cast unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class PlaylistListViewModelFactory(
    private val factory: PlaylistListViewModel.Factory,
    private val listType: Int

) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(listType = listType) as T
}
