/*
 * Builds the view model factory for a local track row on the history screen, with the history
 * screen type id and NONE indication priority.
 */
package app.ui2

import app.viewmodel2.ItemLocalMusicViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class LocalMusicItemFactory2(
    private val fragment: HistoryHost,
    private val itemMusic: ItemMusic,
) : () -> ItemLocalMusicViewModelFactory {
    /**
     * A cloud track here throws ClassCastException.
     */
    override fun invoke(): ItemLocalMusicViewModelFactory =
        ItemLocalMusicViewModelFactory(fragment.assistedFactory, itemMusic as ItemMusic.Local, PlayerPlaylist.PlayScreenType.HISTORY.id, ItemMusicViewModel2.ActiveIndicationPriority.NONE)
}
