/*
 * Creates the header view model through its assisted factory, passing the header id and a fixed
 * argument.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * DescriptionとヘッダのViewModelのファクトリ
 */
class HeaderExpandDescriptionViewModelFactory(
    private val assistedFactory: TitleDescriptionViewModel.TitleDescriptionFactory,
    private val headerId: String,
) : ViewModelProvider.Factory {
    private val argument: String = ""

    /**
     * modelClass is ignored; a wrong requested type fails only later, where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return assistedFactory.create(headerId, argument) as T
    }
}
