/*
 * Passes the given track id to the play use case with the play mode flag set to false.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

internal suspend fun MainActivityForPlayerViewModel.trackSinglePlay(trackId: String) {
    playUseCase.sendPlayMode(false, trackId);
}
