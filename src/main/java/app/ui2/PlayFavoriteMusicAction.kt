/*
 * Plays the whole favourites list, starting from the cloud track carried by an unhandled event.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import kotlin.jvm.internal.Lambda

class PlayFavoriteMusicAction(val host: FavoriteMusicFragment, val fragment: FavoriteMusicFragment) : Lambda<Unit>(1), (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // A null event, null content or an empty LiveData value ends here without playing.
        event ?: return
        (event.contentIfNotHandled as ItemMusic.Cloud?)?.let { selectedMusic ->
            host.favoriteMusicViewModel.favoriteMusic
                .value
                ?.map { it.itemMusic }
                ?.let { favoriteMusics ->
                    fragment.mainViewModel.simpleListPlayFromSelectedTrack(
                        favoriteMusics,
                        "お気に入り",
                        selectedMusic,
                        "ライブラリ_お気に入り_楽曲",
                        PlayerPlaylist.PlayScreenType.FAVORITE,
                        FavoriteMusicFragment.TAG
                    )
                }
        }
    }
}
