/*
 * Builds a new view-model factory for one cloud search-result song on each call, from the owner's
 * assisted factory, the search-result music screen ID and no active indication priority.
 */
package app.ui2

import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class MusicItemProvider(private val owner: SearchResultFragment4, private val music: ItemMusic.Cloud) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory {
        return ItemMusicViewModelFactory(owner.musicItemAssistedFactory, music, PlayerPlaylist.PlayScreenType.SEARCH_RESULT_MUSIC.id, ItemMusicViewModel2.ActiveIndicationPriority.NONE)
    }
}
