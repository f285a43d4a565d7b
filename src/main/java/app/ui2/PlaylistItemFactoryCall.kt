package app.ui2

import androidx.lifecycle.ViewModelProvider
import jp.alvono.recmusic.model.ItemPlaylist
import kotlin.jvm.internal.Lambda
import app.viewmodel2.PlaylistDetailViewModel3

class PlaylistItemFactoryCall(private val owner: UserProfileDetailFragment,
        private val item: ItemPlaylist) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = owner.playlistItemAssistedFactory
        // Builds the view model from the fragment's assisted factory for this playlist: the
        // default flags but isOfficial, which hides the creator row (all rows are this user's).
        return PlaylistDetailViewModel3.createViewModel(factory, isOfficial = true, item = item)
    }
}
