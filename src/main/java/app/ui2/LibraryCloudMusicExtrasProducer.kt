package app.ui2

import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * Builds the view model factory for a cloud row of the library's songs page.
 */
class LibraryCloudMusicExtrasProducer(
    private val fragment: LibraryMusicPagerFragment,
    private val music: ItemMusic.Cloud,
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory =
        ItemMusicViewModelFactory(
            fragment.musicItemFactory,
            music,
            PlayerPlaylist.PlayScreenType.OTHER.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE,
        )
}
