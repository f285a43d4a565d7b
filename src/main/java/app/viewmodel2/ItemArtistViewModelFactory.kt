/*
 * Adapts ArtistDetailViewModel.Factory to ViewModelProvider so the view model is built for one
 * given cloud artist, ignoring modelClass.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemArtist

internal class ItemArtistViewModelFactory (
    private val factory: ArtistDetailViewModel.Factory,
    private val cloud: ItemArtist.Cloud
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return factory.create(cloud) as T
    }
}
