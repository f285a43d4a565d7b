/*
 * Binds a parent OfflinePagerViewModel to a child video-list factory for ViewModelProvider. create
 * ignores modelClass and casts the result to T without a check.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class OfflinePagerChildVideoListViewModelFactory(
    private val factory: OfflinePagerChildVideoListViewModel.Factory,
    private val parent: OfflinePagerViewModel,
): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(
            parent,
        ) as T
    }
}
