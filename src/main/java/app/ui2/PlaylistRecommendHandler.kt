package app.ui2

import app.dialog.AlbumPlaylistActions
import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * ホーム画面のおすすめプレイリストがタップされたとき、そのプレイリスト詳細を開く
 */
class PlaylistRecommendHandler(
    private val host: HomeFragment,
    private val fragment: HomeFragment,
) : (Event<ItemPlaylist.Recommend>?) -> Unit {
    override fun invoke(event: Event<ItemPlaylist.Recommend>?) {
        // A null event or value opens nothing; playing the card is RecommendPlaylistPlayHandler's.
        event?.contentIfNotHandled?.let { playlist ->
            AlbumPlaylistActions.openPlaylist(fragment, playlist, "From", HomeFragment.TAG, "Recommend")
        }
    }
}
