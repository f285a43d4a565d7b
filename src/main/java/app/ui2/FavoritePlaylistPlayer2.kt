/*
 * Starts list playback of the favorite tracks carried by an unhandled event, through the home
 * fragment's player view model.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemFavorite
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * お気に入りからプレイリスト再生。
 *
 * @constructor
 *
 * @param fragment ホームFragment
 * @see HomeFragment
 */
class FavoritePlaylistPlayer2(
    private val fragment: HomeFragment,
) : Function1<Event<List<ItemFavorite.Music>>?, Unit> {
    override fun invoke(event: Event<List<ItemFavorite.Music>>?) {
        // Each favorite is unwrapped to its track in list order, the title comes from the home
        // favorite string resource, and the play screen type is FAVORITE.
        event?.contentIfNotHandled?.let { list ->
            fragment.playerViewModel.listPlay(
                list.map { it.itemMusic },
                fragment.getString(R.string.home_title_favorite),
                false,
                "ホーム",
                false,
                PlayerPlaylist.PlayScreenType.FAVORITE,
                HomeFragment.TAG,
                "FavoriteMusic"
            )
        }
    }
}
