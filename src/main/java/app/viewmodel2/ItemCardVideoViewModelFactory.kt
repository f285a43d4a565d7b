/*
 * Adapts ItemVideoViewModel2's assisted factory to ViewModelProvider.Factory for one Cloud video;
 * modelClass is ignored and the result is cast unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import jp.alvono.recmusic.model.ItemVideo

class ItemCardVideoViewModelFactory(
    private val factory: ItemVideoViewModel2.ItemVideoViewModelFactory,
    private val itemVideo: ItemVideo.Cloud,

    ) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(video = itemVideo) as T
}
