/*
 * Creates an item view model factory for a local track on the offline album screen, with no active
 * indication priority. The music passed in must be ItemMusic.Local, or the cast throws.
 */
package app.ui2

import app.viewmodel2.ItemLocalMusicViewModelFactory
import app.viewmodel2.ItemMusicViewModel2
import jp.alvono.recmusic.model.ItemMusic
import jp.alvono.recmusic.model.PlayerPlaylist

class LocalMusicViewModelProvider(val viewModel: AlbumDetailOfflineFragment, val music: ItemMusic) : () -> ItemLocalMusicViewModelFactory {
    override fun invoke() = ItemLocalMusicViewModelFactory(viewModel.trackAssistedFactory, music as ItemMusic.Local,
        PlayerPlaylist.PlayScreenType.OFFLINE_ALBUM.id, ItemMusicViewModel2.ActiveIndicationPriority.NONE)
}
