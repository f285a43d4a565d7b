package app.ui2

import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

/**
 * The row factory of a downloaded cloud track on the offline album detail screen; like the local
 * rows beside it, entries are tagged as offline album plays with no active indication.
 */
class CloudMusicViewModelExtrasProvider(
    private val fragment: AlbumDetailOfflineFragment,
    private val music: ItemMusic.Cloud,
) : () -> ItemMusicViewModelFactory {
    override fun invoke() = ItemMusicViewModelFactory(fragment.viewModelHelper, music,
        PlayerPlaylist.PlayScreenType.OFFLINE_ALBUM.id, ItemMusicViewModel2.ActiveIndicationPriority.NONE)
}
