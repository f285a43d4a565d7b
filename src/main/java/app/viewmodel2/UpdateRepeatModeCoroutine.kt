package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel

/**
 * [MainActivityForPlayerViewModel.updateRepeatMode] のコルーチンロジックを保持するクラス.
 */
internal class UpdateRepeatModeCoroutine(
    private val repeatMode: Int,
    private val viewModel2: MainActivityForPlayerViewModel,
) {
    /**
     * The repeat mode goes to the playback repository as given. No range check is done here.
     */
    suspend fun run() {
        viewModel2.playerControlUseCase.playbackRepository.setMusicRepeatMode(repeatMode.toLong())
    }
}
