/*
 * Builds the library view model through its assisted factory with the given scheme transitions.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.SchemeTransition

class LibraryViewModelFactory(
    private val assistedFactory: LibraryViewModel.Factory,
    private val schemeTransitions: List<SchemeTransition>,
) : ViewModelProvider.Factory {
    /**
     * The requested modelClass is ignored and the result is cast unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(schemeTransitions) as T
    }
}
