/*
 * Applies the "select" choice to a playlist through the player view model's play repository. A
 * user playlist is reordered by its id and its owner's profile id. Any other playlist kind gets
 * removePlaylistItem with its id alone.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.PlaylistDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class PlaylistPlayFromSelectedTrackAction(
    private val playlistDetail: PlaylistDetail,
    private val viewModel: MainActivityForPlayerViewModel
) {
    /**
     * Suspends until the repository call returns, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        when (playlistDetail) {
            is PlaylistDetail.User -> {
                viewModel.playUseCase.playRepository.updatePlaylistOrder(
                    playlistDetail.id,
                    playlistDetail.profile.id,
                    "select"
                )
            }

            else -> {
                viewModel.playUseCase.playRepository.removePlaylistItem(
                    playlistDetail.id,
                    "select"
                )
            }
        }
    }
}
