/*
 * Lets a ViewModelProvider build the video player view model from a video array, start position,
 * source title and autoplay flag; create ignores modelClass and casts the provider's result
 * unchecked.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemVideo

class ExoVideoPlayerViewModelFactory(
    private val provider: ExoVideoPlayerViewModel.Factory,
    private val videos: Array<ItemVideo>,
    private val position: Int,
    private val sourceTitle: String,
    private val autoPlay: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return provider
            .create(videos, position, sourceTitle, autoPlay) as T
    }
}
