/*
 * Starts album playback through the view model's play repository, choosing the cloud or offline
 * call by the kind of album detail and passing the "select" sort to either.
 */
package app.viewmodel2

import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

class AlbumPlayFromSelectedTrackJob(
    private val detail: AlbumDetail,
    private val viewModel: MainActivityForPlayerViewModel
) {

    suspend fun run() {
        when (detail) {
            is AlbumDetail.Cloud -> {
                // Only the cloud call needs the album's id.
                viewModel.playUseCase.playRepository.playCloudAlbum(
                    id = detail.itemAlbum.albumId,
                    sort = "select"
                )
            }
            is AlbumDetail.Offline -> {
                viewModel.playUseCase.playRepository.playOfflineAlbum("select")
            }
        }
    }
}
