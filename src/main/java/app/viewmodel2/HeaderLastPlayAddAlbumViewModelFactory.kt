/*
 * Gives a ViewModelProvider an AlbumViewModel built by the injected factory for the fixed album.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemAlbum

/**
 * Creates [AlbumViewModel] for [album].
 */
internal class HeaderLastPlayAddAlbumViewModelFactory(
    private val factory: AlbumViewModel.AlbumViewModelFactory,
    private val album: ItemAlbum
) : ViewModelProvider.Factory {
    /**
     * modelClass is never consulted, and the created model is cast unchecked to the requested T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create(album) as T
    }
}
