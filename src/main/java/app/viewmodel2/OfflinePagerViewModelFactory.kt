/*
 * Bridges the view-model provider to an injected offline-pager factory, always creating the model
 * with the same offline use case.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.usecase.OfflineUseCase

class OfflinePagerViewModelFactory(
        private val provider: OfflinePagerViewModel.Factory,
        private val params: OfflineUseCase
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        provider.create(params) as T
}
