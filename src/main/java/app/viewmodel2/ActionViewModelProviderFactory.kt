/*
 * Lets a ViewModelProvider build a view model through ActionViewModel.Factory with one fixed
 * action name.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ActionViewModelProviderFactory(
    private val factory: ActionViewModel.Factory,
    private val actionName: String,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never read, so the cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(actionName) as T
}
