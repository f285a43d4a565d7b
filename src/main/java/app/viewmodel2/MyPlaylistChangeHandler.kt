/*
 * On each library change, posts a Unit message event in the playlist view model's scope. Launching
 * on Main makes the LiveData assignment valid even when the listener is called from another
 * thread.
 */
package app.viewmodel2

import androidx.lifecycle.viewModelScope
import app.event.Event
import app.usecase.LibraryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyPlaylistChangeHandler(val viewModel: MyPlaylistDetailViewModel) : LibraryUseCase.LibraryListener {

    override fun onLibraryChanged() {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.messageEvents.value = Event(Unit)
        }
    }
}
