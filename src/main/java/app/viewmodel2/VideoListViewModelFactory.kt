/*
 * Adapts MoreVideoListViewModel.Factory to ViewModelProvider.Factory by passing the fixed
 * categoryId; the result is cast unchecked, whatever modelClass is requested.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VideoListViewModelFactory(
    val factory: MoreVideoListViewModel.Factory,
    val categoryId: Int
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(categoryId) as T
    }
}
