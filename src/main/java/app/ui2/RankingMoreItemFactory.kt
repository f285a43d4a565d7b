/*
 * Creates, on demand, the view model factory for one cloud track in the ranking more list.
 */
package app.ui2

import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import kotlin.Function0

// リスナー：ランキングアイテムのファクトリ生成処理
class RankingMoreItemFactory(
    private val fragment: PagerChildMusicFragment,
    private val item: ItemMusic.Cloud
) : Function0<ItemMusicViewModelFactory> {
    override fun invoke(): ItemMusicViewModelFactory {
        val factory = fragment.musicItemFactory
        // Fixes the screen id to RANKING_MORE and the active indication priority to NONE for every
        // item.
        return ItemMusicViewModelFactory(
            factory,
            item,
            PlayerPlaylist.PlayScreenType.RANKING_MORE.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE
        )
    }
}
