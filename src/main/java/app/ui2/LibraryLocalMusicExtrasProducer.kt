package app.ui2

import app.viewmodel2.ItemLocalMusicViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * Builds the view model factory for a local row of the library's songs page.
 */
class LibraryLocalMusicExtrasProducer(
    private val fragment: LibraryMusicPagerFragment,
    private val music: ItemMusic.Local,
) : () -> ItemLocalMusicViewModelFactory {
    override fun invoke(): ItemLocalMusicViewModelFactory =
        ItemLocalMusicViewModelFactory(
            fragment.localMusicItemFactory,
            music,
            PlayerPlaylist.PlayScreenType.OTHER.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE,
        )
}
