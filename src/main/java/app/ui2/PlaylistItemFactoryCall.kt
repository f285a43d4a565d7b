package app.ui2

import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda
import app.viewmodel2.PlaylistDetailViewModel3

class PlaylistItemFactoryCall(private val owner: UserProfileDetailFragment,
        private val item: ItemPlaylist) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val factory = owner.playlistItemAssistedFactory
        // Builds the view model from the fragment's assisted factory with fixed flags for this
        // playlist.
        return PlaylistDetailViewModel3.Companion.create(factory, false, true, item, 6)
    }
}
