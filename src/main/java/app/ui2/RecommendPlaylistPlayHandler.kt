package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

class RecommendPlaylistPlayHandler(
    private val owner: HomeFragment
) : (Event<ItemPlaylist.Recommend?>?) -> Unit {

    override fun invoke(event: Event<ItemPlaylist.Recommend?>?) {
        with (owner) {
            // A null event or a value of another type makes this cast throw, since the cast is
            // not nullable.
            val item = event?.value as ItemPlaylist.Recommend
            playerViewModel.itemPlaylistPlay(
                item, "ホーム", false, HomeFragment.TAG, "Recommend")
        }
    }

}
