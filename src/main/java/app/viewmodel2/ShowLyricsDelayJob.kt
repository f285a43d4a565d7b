/*
 * Acts as a coroutine block that waits 500 milliseconds and then sets the header view model's
 * lyricsVisible to true. invoke ignores its scope and forwards to run, and the completion
 * parameter is never read.
 */
package app.viewmodel2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel
import kotlinx.coroutines.delay

class ShowLyricsDelayJob(
    private val viewModel: HeaderLyricsViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The block launch runs (the binding launches it from Java). */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        delay(500)
        viewModel.lyricsVisible.value = true
    }
}
