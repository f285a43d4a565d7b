/*
 * Adapts an injected GiftViewModel factory to ViewModelProvider.Factory by binding the given
 * detail and content. create ignores modelClass and casts the provider's result.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.GiftContent
import jp.alvono.recmusic.model.GiftDetail

class GiftViewerViewModelFactory(
    private val provider: GiftViewModel.GiftViewModelFactory,
    private val detail: GiftDetail,
    private val content: GiftContent
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.create(detail, content) as T
    }
}
