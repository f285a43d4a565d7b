/*
 * Adapts an injected history factory to ViewModelProvider.Factory, so every create call builds its
 * ViewModel from the fixed item list and casts it to T.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

internal class DeletePlaybackHistoryViewModelFactory(
    private val factory: HistoryViewModel.HistoryViewModelFactory,
    items: ArrayList<ItemMusic>
) : ViewModelProvider.Factory {
    private val items: List<ItemMusic> = items

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested modelClass is ignored.
        return factory.create(items) as T
    }
}
