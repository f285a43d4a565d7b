/*
 * Adapts the assisted GiftDetailViewModel.Factory to ViewModelProvider.Factory, building every
 * requested view model from the one GiftDetail it holds, whatever modelClass asks for.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.GiftDetail

class GiftDetailViewModelFactory constructor(
    private val detailFactory: GiftDetailViewModel.Factory,
    private val detail: GiftDetail
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return detailFactory.create(detail) as T
    }
}
