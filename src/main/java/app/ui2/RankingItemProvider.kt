/*
 * On each call, builds a new ItemMusicViewModelFactory for one cloud track, combining the home
 * fragment's schemeFactory with the ranking play-screen id and no active-indication priority.
 */
package app.ui2

import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class RankingItemProvider(
    private val fragment: HomeFragment,
    private val cloud: ItemMusic.Cloud,
) : Function0<ItemMusicViewModelFactory> {
    override fun invoke(): ItemMusicViewModelFactory {
        return ItemMusicViewModelFactory(
            fragment.schemeFactory,
            cloud,
            PlayerPlaylist.PlayScreenType.RANKING.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE
        )
    }
}
