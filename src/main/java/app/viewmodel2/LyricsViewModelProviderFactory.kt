/*
 * Lets a ViewModelProvider create a lyrics view model from a stored full-screen flag and an item
 * that may be null.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemMusic

class LyricsViewModelProviderFactory(
    private val factory: LyricsViewModel.LyricsViewModelFactory,
    private val itemMusic: ItemMusic?,
    private val fullScreen: Boolean,
) : ViewModelProvider.Factory {
    /**
     * The factory takes fullScreen first, then itemMusic, the reverse of the constructor order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(fullScreen, itemMusic) as T
}
