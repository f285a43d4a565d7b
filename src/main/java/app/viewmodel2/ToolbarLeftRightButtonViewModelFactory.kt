/*
 * Adapts TitleInputViewModelFactory to ViewModelProvider.Factory, passing the stored title, both
 * button texts and the showButtons flag to provider.create.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ToolbarLeftRightButtonViewModelFactory(
    private val provider: TitleInputViewModel.TitleInputViewModelFactory,
    private val title: String,
    private val leftText: String,
    private val rightText: String,
    private val showButtons: Boolean
) : ViewModelProvider.Factory {

    /**
     * modelClass is not checked; the cast assumes the requested type matches what provider.create
     * returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return provider.create(title, leftText, rightText, showButtons) as T
    }
}
