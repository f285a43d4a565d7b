package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * Passes straight through to playUseCase with the same trackId.
 */
internal suspend fun MainActivityForPlayerViewModel.resumeVideoPlayer(trackId: String) {
    playUseCase.resumeVideoPlayer(trackId)
}
