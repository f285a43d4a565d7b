/*
 * Passes a default player playlist straight to the player control use case's savePlaylist; this
 * call does not suspend.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.PlayerPlaylist
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

fun StorePlaylistAction(viewModel: MainActivityForPlayerViewModel, playlist: PlayerPlaylist.Default) {
  viewModel.playerControlUseCase.savePlaylist(playlist)
}
