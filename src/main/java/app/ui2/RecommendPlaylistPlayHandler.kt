package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class RecommendPlaylistPlayHandler(
    private val owner: HomeFragment
) : (Event<ItemPlaylist.Recommend?>?) -> Unit {

    override fun invoke(event: Event<ItemPlaylist.Recommend?>?) {
        with (owner) {
            // A value of another type makes this cast throw; a null event, or one already taken
            // when the view was rebuilt, does nothing.
            val item = event?.contentIfNotHandled as ItemPlaylist.Recommend? ?: return
            playerViewModel.itemPlaylistPlay(
                item, "ホーム", false, HomeFragment.TAG, "Recommend")
        }
    }

}
