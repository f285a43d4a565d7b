/*
 * ViewModelProvider factory that ignores the requested class and returns the view model the
 * assisted title-dialog factory builds from a title and content.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ToolbarRightButtonViewModelFactory(
    private val assistedFactory: TitleDialogViewModel.TitleDialogViewModelFactory,
    private val title: String,
    private val content: String,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return assistedFactory.create(title, content) as T
    }
}
