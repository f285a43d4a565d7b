/*
 * Builds the factory for a favorite-screen music item view model, pairing the fragment's assisted
 * factory with one cloud item.
 */
package app.ui2

import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class FavoriteItemProvider(
    val frag: FavoriteMusicFragment,
    val item: ItemMusic.Cloud,
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory {
        val itemMusicAssistedFactory = frag.favoriteFactory
        // The FAVORITE play-screen id and the NONE indication priority are fixed here, so every
        // item built through this provider gets the same values.
        val playScreenType = PlayerPlaylist.PlayScreenType.FAVORITE.id
        val activeIndicationPriority = ItemMusicViewModel2.ActiveIndicationPriority.NONE
        return ItemMusicViewModelFactory(
            itemMusicAssistedFactory,
            item,
            playScreenType,
            activeIndicationPriority,
        )
    }
}
