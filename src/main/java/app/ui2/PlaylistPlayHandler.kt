/*
 * Plays the playlist carried by each unhandled event through the list fragment's player view
 * model.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * プレイリスト再生
 *
 * @constructor
 *
 * @param fragment プレイリスト一覧Fragment
 * @see PlaylistListFragment
 */
class PlaylistPlayHandler(
    private val fragment: PlaylistListFragment,
) : Function1<Event<ItemPlaylist>?, Unit> {
    override fun invoke(event: Event<ItemPlaylist>?) {
        event?.contentIfNotHandled?.let { playlist ->
            fragment.run {
                // The fragment's own title and tab names are passed, and the tabs are spread after
                // the fragment tag.
                playerViewModel.itemPlaylistPlay(
                    playlist,
                    title,
                    false,
                    PlaylistListFragment.TAG,
                    *tabs
                )
            }
        }
    }
}
