/*
 * Takes the favorite list from the view model, unwraps each entry's track and passes the tracks to
 * the main view model's simple list play.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * お気に入り楽曲画面のシャッフルボタンで、お気に入りの楽曲をシャッフル再生する
 */
class FavoritePlaylistPlayAction(
    private val fragment: FavoriteMusicFragment,
    private val host: FavoriteMusicFragment,
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        if (event?.contentIfNotHandled == null) return
        // A list not yet loaded (null) returns without playing; an empty list is still passed on.
        val musics = fragment.favoriteMusicViewModel.favoriteMusic.value?.map { it.itemMusic } ?: return
        host.mainViewModel.simpleListPlay(
            musics,
            "お気に入り",
            true,
            "ライブラリ_お気に入り_楽曲",
            PlayerPlaylist.PlayScreenType.FAVORITE,
            FavoriteMusicFragment.TAG
        )
    }
}
