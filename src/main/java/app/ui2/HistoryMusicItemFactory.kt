/*
 * Builds a music item view model factory for a history row from the owner's playlist factory and
 * the HISTORY play screen id.
 */
package app.ui2

import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist
import app.viewmodel2.ItemMusicViewModel2
import app.viewmodel2.ItemMusicViewModelFactory

/**
 * MusicItemViewModel factory method.
 *
 * @constructor
 *
 * @param owner HistoryHost
 * @param music ItemMusic
 * @see HistoryHost
 */
class HistoryMusicItemFactory(
    private val owner: HistoryHost,
    private val music: ItemMusic,
) : () -> ItemMusicViewModelFactory {
    override fun invoke(): ItemMusicViewModelFactory {
        // Each call makes a new factory with no active indication, and the track must be a cloud
        // track or the cast throws.
        return ItemMusicViewModelFactory(
            owner.playlistAssistedFactory,
            music as ItemMusic.Cloud,
            PlayerPlaylist.PlayScreenType.HISTORY.id,
            ItemMusicViewModel2.ActiveIndicationPriority.NONE
        )
    }
}
