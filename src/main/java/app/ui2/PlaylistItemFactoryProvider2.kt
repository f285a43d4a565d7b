/*
 * Builds the ViewModelProvider factory for PlaylistDetailViewModel3 from the fragment's assisted
 * factory and the given playlist. Its type fits the factory-producer lambda used by the viewModels
 * delegates.
 */
package app.ui2

import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist
import app.viewmodel2.PlaylistDetailViewModel3
import kotlin.jvm.internal.Lambda

class PlaylistItemFactoryProvider2(val factory: PlaylistListFragment, val playlist: ItemPlaylist) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return PlaylistDetailViewModel3.createViewModel(
            factory.playlistItemAssistedFactory,
            item = playlist
        )
    }
}
