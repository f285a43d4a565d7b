/*
 * Adapts HistoryViewModel2.Factory to ViewModelProvider.Factory: every create call ignores the
 * requested class and builds the history view model from the fixed list of cloud videos.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemVideo

class DeletePlaybackHistoryVideoViewModelFactory(
    private val factory: HistoryViewModel2.Factory,
    private val items: ArrayList<ItemVideo.Cloud>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>
    ) = factory.
        create(items) as T
}
