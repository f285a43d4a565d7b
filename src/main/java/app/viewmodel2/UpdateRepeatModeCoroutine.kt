/*
 * Sets the player's repeat mode through the playback repository. The class is a suspend function
 * object, so it can be passed as a launch block. invoke ignores the scope it receives and calls
 * run.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * [MainActivityForPlayerViewModel.updateRepeatMode] のコルーチンロジックを保持するクラス.
 */
internal class UpdateRepeatModeCoroutine(
    private val repeatMode: Int,
    private val viewModel: MainActivityForPlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The block launch runs (MainParentObserver launches it from Java). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // The Int mode is widened to Long for the repository call.
        viewModel.playerControlUseCase.playbackRepository.setMusicRepeatMode(repeatMode.toLong())
    }
}
