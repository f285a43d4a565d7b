/*
 * Plays the favorite fragment's current favorite music as one list through the main fragment's
 * main view model, ignoring the event argument. Nothing happens while the favorites value is still
 * null.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class FavoritePlaylistAction(
    private val favoriteFragment: FavoriteMusicFragment,
    private val mainFragment: FavoriteMusicFragment
) : (Event<*>?) -> Unit {
    override fun invoke(unused: Event<*>?) {
        val favorites = favoriteFragment.favoriteMusicViewModel.favoriteMusic.value
        if (favorites != null) {
            // Presized to the favorites count; items keep the favorites' order, one item per
            // favorite.
            val items = ArrayList<ItemMusic>(favorites.size)
            for (favorite in favorites) {
                items += favorite.itemMusic
            }
            // The list comes from favoriteFragment, but the play request goes through
            // mainFragment's view model. The two fragments may be different instances or the same
            // one.
            mainFragment.mainViewModel.listPlay(
                items,
                "\u304a\u6c17\u306b\u5165\u308a",
                false,
                "\u30e9\u30a4\u30d6\u30e9\u30ea_\u304a\u6c17\u306b\u5165\u308a_\u697d\u66f2",
                false,
                PlayerPlaylist.PlayScreenType.FAVORITE,
                FavoriteMusicFragment.TAG
            )
        }
    }
}
