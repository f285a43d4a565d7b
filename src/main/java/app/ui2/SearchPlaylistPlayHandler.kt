package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemPlaylist

/**
 * プレイリスト再生
 *
 * @constructor
 *
 * @param fragment SearchPlaylistListFragment
 * @see SearchPlaylistListFragment
 */
class SearchPlaylistPlayHandler(
    private val fragment: SearchPlaylistListFragment,
) : Function1<Event<ItemPlaylist>?, Unit> {
    override fun invoke(p1: Event<ItemPlaylist>?) {
        // A null event or value plays nothing. Playback uses the activity-scoped view model with
        // the search theme playlist label and no tags.
        p1?.value?.let { playlist ->
            fragment.mainActivityViewModel.playItemPlaylist(
                playlist,
                "検索_テーマ毎プレイリスト一覧",
                false,
                SearchPlaylistListFragment.TAG
            )
        }
    }
}
