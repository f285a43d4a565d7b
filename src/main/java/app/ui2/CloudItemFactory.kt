/*
 * Supplies, on demand, a view model factory for one cloud track on the add-music pager, built from
 * the fragment's child factory, the track and its selected flag.
 */
package app.ui2

import app.viewmodel2.AddMusicFromCloudPagerChildViewModel
import app.viewmodel2.ItemAddMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import kotlin.Function0

// リスナー：クラウド楽曲の追加アイテムViewModelを生成
class CloudItemFactory(
    private val factory: PagerChildMusicFragment2,
    private val item: ItemMusic.Cloud,
    private val result: AddMusicFromCloudPagerChildViewModel.SelectableMusic
) : Function0<ItemAddMusicViewModelFactory> {
    override fun invoke(): ItemAddMusicViewModelFactory {
        // Read when the lambda is called, not when it is built.
        val childViewModelFactory = factory.childViewModelFactory
        return ItemAddMusicViewModelFactory(
            childViewModelFactory,
            item,
            result.selected
        )
    }
}
