/*
 * Opens the playlist context menu for a playlist taken from an artist detail event, passing the
 * artist detail screen label along with it.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/** アーティスト詳細からプレイリストのメニューを開くハンドラ */
class ArtistDetailPlaylistHandler(
    private val host: ArtistDetailFragment,
    private val fragment: ArtistDetailFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        (event?.contentIfNotHandled as ItemPlaylist?)?.apply {
            ContextMenuDialogFragment.showPlaylist(
                fragment, this, "アーティスト詳細"
            )
        }
    }
}
