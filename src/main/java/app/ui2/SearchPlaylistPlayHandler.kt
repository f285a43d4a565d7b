/*
 * Plays the playlist in each unhandled event through the activity view model, labelled as the
 * search theme playlist list screen.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * プレイリスト再生
 *
 * @constructor
 *
 * @param fragment GenrePlaylistListFragment
 * @see GenrePlaylistListFragment
 */
class SearchPlaylistPlayHandler(
    private val fragment: GenrePlaylistListFragment,
) : Function1<Event<ItemPlaylist>?, Unit> {
    override fun invoke(event: Event<ItemPlaylist>?) {
        // Unlike the list screen handler, no extra tags follow the fragment tag.
        event?.contentIfNotHandled?.let { playlist ->
            fragment.mainActivityViewModel.itemPlaylistPlay(
                playlist,
                "検索_テーマ毎プレイリスト一覧",
                false,
                GenrePlaylistListFragment.TAG
            )
        }
    }
}
