package app.viewmodel2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlinx.coroutines.delay

class PlayerOpenLyricDelayCoroutine(
    private val viewModel: PlayerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    /** The block launch runs (FragmentPlayerBinding2 launches it from Java). */
    override suspend fun invoke(scope: CoroutineScope) = delayAndOpenLyric()

    suspend fun delayAndOpenLyric() {
        // Waits 500 ms before asking the UI to open the lyrics.
        delay(500)

        // The lock the click set (FragmentPlayerBinding2's ShowFalse: its button disabled, the touch
        // overlay shown) is lifted as the lyrics open.
        viewModel.playerInfoLiveData.value = true
        viewModel.lyricsLiveData.value = Event(Unit)
    }
}
