/*
 * Starts album playback through the player view model's play repository, choosing the cloud or
 * offline call by the detail's subtype and converting the shuffle flag with
 * PlayUseCase.toShuffleKey.
 */
package app.viewmodel2

import app.usecase.PlayUseCase
import jp.alvono.recmusic.model.AlbumDetail
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * アルバムの再生処理用コルーチン
 */
class AlbumPlayCoroutine(
    private val detail: AlbumDetail,
    private val model: MainActivityForPlayerViewModel,
    private val shuffle: Boolean
) {

    suspend operator fun invoke() {
        // A detail that is neither Cloud nor Offline starts nothing.
        if (detail is AlbumDetail.Cloud) {
            model.playUseCase.playRepository.playCloudAlbum(detail.itemAlbum.albumId, PlayUseCase.toShuffleKey(shuffle))
        } else if (detail is AlbumDetail.Offline) {
            model.playUseCase.playRepository.playOfflineAlbum(PlayUseCase.toShuffleKey(shuffle))
        }
    }
}
