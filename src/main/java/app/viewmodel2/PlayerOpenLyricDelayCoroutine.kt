package app.viewmodel2

import app.event.Event
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel
import kotlinx.coroutines.delay

class PlayerOpenLyricDelayCoroutine(private val viewModel: PlayerViewModel) {

    suspend fun delayAndOpenLyric() {
        // Waits 500 ms before asking the UI to open the lyrics.
        delay(500)

        viewModel.lyricsLiveData.value = Event(Unit)
    }
}
