/*
 * Lets ViewModelProvider build a HeaderSortOrderViewModel for one fixed display type by delegating
 * to the injected factory.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.SortOrderDisplayType

internal class HeaderSortOrderViewModelFactory(
    private val factory: HeaderSortOrderViewModel.Factory,
    private val displayType: SortOrderDisplayType
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never read, and whatever factory.create returns is cast to T unchecked.
        @Suppress("UNCHECKED_CAST")
        return factory.create(displayType) as T
    }
}
