/*
 * Wraps an ItemVideoViewModel3 factory as a ViewModelProvider.Factory bound to one cloud video.
 * The requested modelClass is not checked before the cast.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemVideo

class ItemCheckableVideoViewModelFactory(
    private val provider: ItemVideoViewModel3.ItemVideoViewModelFactory,
    private val video: ItemVideo.Cloud
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider.create(video) as T
    }
}
