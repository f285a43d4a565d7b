package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Tells the server the video playlist [trackId] (its field id) starts again, as playVideo does.
 */
internal suspend fun MainActivityForPlayerViewModel.resumeVideoPlayer(trackId: String) {
    playUseCase.playRepository.sendPushToken(trackId)
}
