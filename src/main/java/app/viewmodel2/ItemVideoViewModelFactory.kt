/*
 * Bridges the view-model provider to an injected item-video factory, always creating the model
 * from one fixed cloud item.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemVideo

class ItemVideoViewModelFactory(
    private val provider: ItemVideoViewModel.Factory,
    private val cloud: ItemVideo.Cloud
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>) =
        provider.create(cloud) as T
}
