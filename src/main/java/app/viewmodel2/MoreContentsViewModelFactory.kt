/*
 * Adapts an injected MoreContentsViewModel factory to ViewModelProvider.Factory, binding the
 * contents and index for one screen.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMoreContents

class MoreContentsViewModelFactory(
    private val factory: MoreContentsViewModel.MoreContentsViewModelFactory,
    private val contents: ItemMoreContents,
    private val index: Int
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is not consulted; whatever factory.create returns is cast unchecked to T.
        return factory.create(contents, index) as T
    }
}
