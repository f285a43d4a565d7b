package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import app.viewmodel2.PlaylistDetailViewModel3
import kotlin.jvm.internal.Lambda

/**
 * Builds the view-model factory for the given playlist on each call.
 */
class PlaylistItemFactoryProvider2(val factory: PlaylistListFragment, val playlist: ItemPlaylist) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return PlaylistDetailViewModel3.createViewModel(
            factory.playlistItemAssistedFactory,
            item = playlist
        )
    }
}
