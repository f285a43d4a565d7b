/*
 * Adapts an item-artist factory to ViewModelProvider.Factory, so create ignores the requested
 * class and builds the ViewModel for the fixed artist.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemArtist

internal class HeaderShowArtistViewModelFactory(
    private val factory: ItemArtistViewModel.ItemArtistViewModelFactory,
    private val artist: ItemArtist
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(artist) as T
    }
}
