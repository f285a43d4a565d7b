/*
 * Builds a music item view model factory for a search result track, with the SEARCH_RESULT_MUSIC
 * play screen id.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory

/**
 * ミュージックアイテムViewModel
 *
 * @constructor
 *
 * @param owner AllTabFragment
 * @param music ItemMusic.Cloud
 */
class SearchResultMusicItemFactory(
    private val owner: AllTabFragment,
    private val music: ItemMusic.Cloud,
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory {
        // Each call makes a new factory with no active indication, and the owner's
        // videoAdapterFactory is passed as its first argument.
        return ItemMusicViewModelFactory(
            owner.videoAdapterFactory,
            music,
            PlayerPlaylist.PlayScreenType.SEARCH_RESULT_MUSIC.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE
        )
    }
}
