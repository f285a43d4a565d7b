package app.ui2

import androidx.lifecycle.ViewModelProvider
import app.viewmodel2.PlaylistDetailViewModel3
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * Builds the row view-model factory for a playlist of the search result's playlist tab.
 */
class PlaylistItemFactoryProvider(private val fragment: SearchResultFragment, private val playlist: ItemPlaylist) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        PlaylistDetailViewModel3.createViewModel(fragment.assistedFactory, item = playlist)
}
